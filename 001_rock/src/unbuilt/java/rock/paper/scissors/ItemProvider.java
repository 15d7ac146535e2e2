/*
 * Builds one of several view or binding objects for an ActivityScope, chosen by the index fixed at
 * construction. Each create call returns a new instance that receives the same scope.
 */
package rock.paper.scissors;

public final class ItemProvider extends BaseProvider implements Creator {
    public final int index;
    public final ActivityScope factory;

    public ItemProvider(ActivityScope scope, int index) {
        super(0);
        this.index = index;
        this.factory = scope;
    }

    @Override
    public final Object create() {
        ActivityScope scope = this.factory;
        // Any index outside 0 to 9, such as 12 or -1, falls through to UpdatePromptLayout.
        switch (this.index) {
            case 0:
                return new SearchResultView(scope);
            case 1:
                return new SearchPageView(scope);
            case 2:
                return new LoadingOverlay(scope);
            case 3:
                return new DialogBinding(scope);
            case 4:
                return new ActivityHolder(scope);
            case 5:
                return new ArchiveSearchHeaderView(scope);
            case 6:
                return new TutorialView(scope);
            case 7:
                return new ArchiveHeaderLayout(scope);
            case 8:
                return new EmptyStateView(scope);
            case 9:
                return new BannerView(scope);
        }
        return new UpdatePromptLayout(scope);
    }
}
