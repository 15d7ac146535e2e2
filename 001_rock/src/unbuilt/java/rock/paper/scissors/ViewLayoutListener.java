/*
 * Listener with one callback giving a child view's position, size, pixel size and density array.
 */
package rock.paper.scissors;

import android.view.View;

public interface ViewLayoutListener extends BaseLayoutListener{
    void onLayoutChild(View path, int x, int y, int width, int height, int pixelSize, int[] density);
}
