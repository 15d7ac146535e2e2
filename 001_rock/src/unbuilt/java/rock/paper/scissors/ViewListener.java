/*
 * Callbacks for a view being attached, recycled or changed.
 */
package rock.paper.scissors;

import android.view.View;

public interface ViewListener {
    void onViewAttached(View view);

    void onViewRecycled();

    void onViewChanged();
}
