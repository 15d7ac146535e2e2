/*
 * Returns Handler.createAsync's handler, whose messages bypass synchronization barriers.
 */
package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncHandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
