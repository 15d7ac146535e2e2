/*
 * Static pass-throughs that read and set an AbsListView's selected-child-view-enabled flag, each
 * forwarding straight to the view's own method.
 */
package rock.paper.scissors;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {
    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean z) {
        absListView.setSelectedChildViewEnabled(z);
    }

    public static boolean isSelectedChildViewEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }
}
