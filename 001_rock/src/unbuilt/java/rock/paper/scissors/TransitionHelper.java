/*
 * Static helpers that set the transition a PopupWindow plays on showing (enter) or dismissal
 * (exit), each forwarding to the matching setter.
 */
package rock.paper.scissors;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class TransitionHelper {
   public static void applyExitTransition(PopupWindow popupWindow, Transition transition) {
      popupWindow.setExitTransition(transition);
   }

   public static void applyEnterTransition(PopupWindow popupWindow, Transition transition) {
      popupWindow.setEnterTransition(transition);
   }
}
