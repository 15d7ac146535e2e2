package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.io.Closeable;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The mod tool's static helpers: argument checks, comparisons and coroutine launches.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean isSameContext(Context first, Context second) {
        return first == second;
    }

    /** dp in pixels of context's display. */
    public static float dp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dp in whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp(context, dp));
    }

    /** The size in pixels of the labels on the list's bars: 12sp. */
    public static float defaultTextSize(Context context) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 12f,
                context.getResources().getDisplayMetrics());
    }

    /** The status bar's height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The window covers the whole screen, its content laid out under the hidden status bar. */
    public static void applyFullScreen(android.view.Window window) {
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
                | android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /** As applyFullScreen, in landscape, where the navigation bar is hidden too. */
    public static void applyLandscapeFullScreen(android.view.Window window) {
        applyFullScreen(window);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** A white shape with corners of radiusDp. */
    public static android.graphics.drawable.GradientDrawable cornerDrawable(Context context, float radiusDp) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(dp(context, radiusDp));
        return drawable;
    }

    public static int toPixelOffset(float distance) {
        return Math.round(distance);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean matches(String first, String second) {
        return Objects.equals(first, second);
    }

    /** The mod tool's own activities are never taken for the game's. */
    public static boolean isExcluded(HostContext hostContext) {
        String name = hostContext.activity.getClass().getName();
        return name.startsWith("rock.paper.scissors.") || name.startsWith("com.solvoza.mod.");
    }

    public static void checkNotNull(Object value) {
        checkNotNullExpressionValue(value, "value");
    }

    public static void checkNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** Wraps a failure so that callers can test for it with instanceof ErrorValue. */
    public static Object handleError(Throwable thrown) {
        return new ErrorValue(thrown);
    }

    /** Closes the resource; a failure while closing is added to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable thrown) {
            if (cause == null) {
                throw new RuntimeException(thrown);
            }
            cause.addSuppressed(thrown);
        }
    }

    /**
     * Starts block in scope. Bit 1 of mask leaves the context empty, bit 2 starts the coroutine the
     * default way; otherwise start is the CoroutineStart's ordinal.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }
}
