/*
 * Watches a ModListAdapter's dispatching source and uses the first item-range change as a one-shot
 * trigger.
 */
package rock.paper.scissors;

public final class AdapterObserver extends ItemDataObserver {

	public final ModListAdapter adapter;

	public AdapterObserver(ModListAdapter adapter) {
		this.adapter = adapter;
	}

	// Fires once: resumes the adapter, then detaches itself.
	@Override
	public final void onItemRangeChanged(int positionStart, int itemCount) {
		ModListAdapter.resumeIfIdle(adapter);
		adapter.dispatching.unregisterObserver(this);
	}
}
