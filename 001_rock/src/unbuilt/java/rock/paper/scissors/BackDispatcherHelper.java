/*
 * Gives static wrappers around the platform's back-invocation dispatcher. They find a view's
 * dispatcher, wrap a Runnable as a callback, and register or remove that callback. The register
 * and unregister methods take Object and cast it, so a wrong argument type fails there with
 * ClassCastException.
 */
package rock.paper.scissors;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherHelper {
  public static void unregisterCallback(
      Object dispatcherObj, Object callbackObj) {
    OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    dispatcher.unregisterOnBackInvokedCallback(callback);
  }

  public static OnBackInvokedCallback createBackCallback(Runnable onBack) {
    // A null Runnable fails here with NullPointerException when the callback is created, not later
    // when back is pressed.
    Objects.requireNonNull(onBack);
    return new RunnableBackCallback(1, onBack);
  }

  public static OnBackInvokedDispatcher findBackDispatcher(View view) {
    return view.findOnBackInvokedDispatcher();
  }

  public static void registerCallback(
      Object dispatcherObj, Object callbackObj) {
    OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    // Overlay priority puts this callback ahead of those registered at default priority.
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }
}
