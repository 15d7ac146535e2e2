package rock.paper.scissors;

import android.os.Build;

public final class SystemUtils {
    private SystemUtils() {
    }

    /** From Android 13 notifications are a runtime permission like the others. */
    public static boolean isExempt() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
