/*
 * Static helper that forwards a touch point to View.drawableHotspotChanged.
 */
package rock.paper.scissors;

import android.view.View;

public abstract class ViewHotspots {
  public static void updateHotspot(View view, float x, float y) {
    view.drawableHotspotChanged(x, y);
  }
}
