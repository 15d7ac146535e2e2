/*
 * Before uncaught-exception dispatch, hands the error to the thread's exception pre-handler on
 * Android API 26 and 27 only. The pre-handler getter is found once by reflection on Thread and
 * cached in a volatile field, with the instance itself as the not-yet-looked-up marker. Later
 * calls reuse that result, including a failed lookup stored as null.
 */
package rock.paper.scissors;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ExceptionHandlerBase implements ExceptionHandler {
    // Holds this until the pre-handler lookup has run, then the found method or null.
    private volatile Object _preHandler;

    {
        // Because this is never a Method or null, it marks that no lookup has run yet.
        this._preHandler = this;
    }

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerConfig.DEFAULT);
    }

    @Override
    public void dispatchUncaughtException(ChainedContext c, Throwable error)
            throws IllegalAccessException, InvocationTargetException {
        int currentSdkInt = Build.VERSION.SDK_INT;
        // Example: SDK 27 enters the block; SDK 25 or 28 skips it and no pre-handler is called.
        if (26 <= currentSdkInt && currentSdkInt < 28) {
            Object obj = _preHandler;
            Method m;
            if (obj != this) {
                m = (Method) obj;
            } else {
                try {
                    m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is kept, since it is invoked with a null
                    // receiver; any lookup error also yields null.
                    if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isStatic(m.getModifiers())) {
                        m = null;
                    }
                } catch (Throwable ignored) {
                    m = null;
                }
                // Null is cached too, so a missing method is not looked up again. Concurrent first
                // calls may each run the lookup and store their own result.
                _preHandler = m;
            }
            Object obj2 = null;
            if (m != null) {
                // Exceptions from the reflective call propagate to the caller as declared. A
                // result that is not an UncaughtExceptionHandler is ignored.
                obj2 = m.invoke(null);
            }
            Thread.UncaughtExceptionHandler preHandler = null;
            if (obj2 instanceof Thread.UncaughtExceptionHandler) {
                preHandler = (Thread.UncaughtExceptionHandler) obj2;
            }
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), error);
            }
        }
    }
}
