/*
 * Stores one PageView through CacheUtils under its cache key when layout is enabled globally and
 * the view is attached and ready, or otherwise marks the view's layout pending and requests
 * layout.
 */
package rock.paper.scissors;

import java.util.WeakHashMap;

public final class LayoutScheduler {
    public final PageView pageView;

    public LayoutScheduler(PageView pageView) {
        this.pageView = pageView;
    }

    public final void scheduleLayout() {
        if (PageView.layoutEnabled && pageView.attached && pageView.ready) {
            WeakHashMap registry = ViewRegistry.entries;
            CacheUtils.store(this.pageView, pageView.cacheKey);
        } else {
            pageView.layoutPending = true;
            this.pageView.requestLayout();
        }
    }
}
