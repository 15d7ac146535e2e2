package com.elrivex.wrapper.x;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.BaseFloatingDialog;
import rock.paper.scissors.InfoDialog;
import rock.paper.scissors.PopupDialog;

/**
 * The README's start command: starts WebApplication and its launcher activity under Robolectric,
 * prints every window on the screen as a view tree and writes the screen to target/screen.png;
 * then taps the floating icon and does the same with the mod menu open (target/screen-menu.png),
 * and once more after minimize has brought the icon back (target/screen-back.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        show("target/screen.png");
        tap(find(InfoDialog.class));
        waitFor(() -> find(PopupDialog.class).adapter.getItemCount() > 0);
        show("target/screen-menu.png");
        find(PopupDialog.class).binding.minimizeIcon.performClick();
        waitFor(() -> AppHolder.getRegistry().getItems().get(0) instanceof InfoDialog);
        show("target/screen-back.png");
    }

    /** Writes the host settings, nb_settings.json in the obb directory of the mounted storage. */
    static void settings(JSONObject settings) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("external");
        File file = new File(RuntimeEnvironment.getApplication().getObbDir(), "nb_settings.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main thread until condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The shown window of that kind. */
    static <T extends BaseFloatingDialog> T find(Class<T> kind) {
        for (BaseFloatingDialog dialog : AppHolder.getRegistry().getItems()) {
            if (kind.isInstance(dialog)) {
                return kind.cast(dialog);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    /** A finger put down on the window and lifted where it went down. */
    static void tap(BaseFloatingDialog dialog) {
        SystemClock.sleep(700);
        long now = SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void show(String png) throws Exception {
        List<View> windows = windows();
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View window : windows) {
            int[] at = place(window, screen);
            System.out.println("window at " + at[0] + "," + at[1] + ":");
            print(window, "  ");
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }

    /** The windows' root views, bottom first. */
    static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    private static int[] place(View window, View screen) {
        if (!(window.getLayoutParams() instanceof WindowManager.LayoutParams) || window == screen) {
            return new int[]{0, 0};
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        android.graphics.Rect outer = new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight());
        android.graphics.Rect inner = new android.graphics.Rect();
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), outer, params.x, params.y, inner,
                View.LAYOUT_DIRECTION_LTR);
        return new int[]{inner.left, inner.top};
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
                .append(" ").append(view.getWidth()).append("x").append(view.getHeight());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append("\"");
        }
        if (view instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
