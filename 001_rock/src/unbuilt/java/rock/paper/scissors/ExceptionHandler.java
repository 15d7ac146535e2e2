/*
 * Single-method callback that receives a run context with a throwable; implementations may throw
 * reflection exceptions.
 */
package rock.paper.scissors;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends Marker{
    void onException(RunContext completion, Throwable throwable) throws IllegalAccessException, InvocationTargetException;
}
