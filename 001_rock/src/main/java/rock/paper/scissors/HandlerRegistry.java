package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Main-thread handler and the certification configs that are in use.
 */
public final class HandlerRegistry {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ArrayList activeDialogs = new ArrayList();

    private HandlerRegistry() {
    }
}
