/*
 * Wraps one of four small jobs in a Runnable, chosen by taskId, with its target and argument
 * stored untyped and cast only when run. Task 2 runs a Callable and posts a task-1 instance
 * through the stored Handler, so the result reaches its callback on that Handler's thread.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Window;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object handler;
    public final Object target;
    public final Object argument;
    
    public DispatchRunnable(Object handler, Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.handler = handler;
        this.target = target;
        this.argument = argument;
    }
    
    
    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        
        // 0: deliver a typeface, 1: deliver a result, 2: run a callable and post its result, otherwise: set the soft input mode
        switch (this.taskId) {
            case 0:
                FontHolder holder = (FontHolder) target;
                Typeface typeface = (Typeface) argument;
                FontCallback callback = (FontCallback) holder.callback;
                // A holder with no callback receives nothing.
                if (callback != null) {
                    callback.onTypefaceLoaded(typeface);
                }
                break;
            case 1:
                ((ResultCallback) target).onResult(argument);
                break;
            case 2:
                Object result = null;
                try {
                    // If the call throws, result stays null and the callback is still posted with
                    // null.
                    result = ((Callable) target).call();
                } catch (Exception e) {
                }
                
                ((Handler) this.handler).post(new DispatchRunnable(this, (ResultCallback) argument, result, 1));
                break;
            default:
                try {
                    Window window = ((Activity) target).getWindow();
                    if (window != null) {
                        // The argument must be a boxed Integer of soft input flags; any exception
                        // from the casts or the window call is dropped.
                        window.setSoftInputMode((Integer) argument);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
