package rock.paper.scissors;

// Load-state listener that skips the first event; on a later event whose refresh state is idle
// it notifies the adapter once and unregisters itself.
public final class StateLoader implements ItemHolder {
   /**
    * Skipped in the first invocation only; afterwards every idle refresh notifies, but the
    * listener removes itself right after, so at most once.
    */
   public final PagingAdapter adapter;
   public boolean ignoreNextEvent;

   public StateLoader(PagingAdapter adapter) {
      this.adapter = adapter;
      // Starts true so the first event received is dropped without notifying the adapter.
      ignoreNextEvent = true;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      LoadStates loadStates = (LoadStates) o;
      Checks.checkNotNullParameter(loadStates, "loadStates");
      if (ignoreNextEvent) {
         ignoreNextEvent = false;
      } else if (loadStates.source.refresh instanceof IdleLoadState) {
         PagingAdapter adapter = this.adapter;
         PagingAdapter.onRefreshSettled(adapter);
         adapter.differ.presenter.loadStateTracker.listeners.remove(this);
      }
      return Unit.INSTANCE;
   }
}
