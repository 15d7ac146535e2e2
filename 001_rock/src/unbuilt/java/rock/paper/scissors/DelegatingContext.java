/*
 * Wraps an AppContext and holds a lazily built resolver; each getDelegateItem call resolves it and
 * casts the result to DelegateListFragment.
 */
package rock.paper.scissors;

public final class DelegatingContext extends BaseContextWrapper {

	public final ResourceResolver delegate;

	public DelegatingContext(AppContext context) {
		super(context);
		Checks.checkNotNull(context, "context");
		delegate = Checks.lazy(new ViewFactory(context, 1));
	}

	@Override
	public final void clearFlag() {
		flag = false;
	}

	@Override
	public final ListFragment getDelegateItem() {
		return (DelegateListFragment) delegate.resolve();
	}

}
