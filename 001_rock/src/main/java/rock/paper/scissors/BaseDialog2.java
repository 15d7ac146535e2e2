/*
 * Base dialog that opens as a transparent, undimmed, non-focusable window sized to its content,
 * which the back key cannot cancel. On API 28 and up it is then stretched full screen, into any
 * display cutout, once it is shown. The constructor sets up the window before any content exists.
 * onCreate calls the subclass's initViews and resetLayout, then installs its own show listener.
 * That listener calls onShown, tries applyNotchLayout, falls back to resetLayout on an exception,
 * and always finishes with onNotchFallback. Notch detection is stored in the NotchDetector
 * singleton on first use, so later dialogs reuse the stored strategy, flag and height.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public abstract class BaseDialog2 extends Dialog {

    /**
     * The window is set up inside the constructor because requestFeature only works before a
     * content view is set, and subclasses set their content later, in initViews.
     */
    public BaseDialog2(Context context) {
        super(context);
        configureWindow(getWindow());
    }

    public void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        window.setDimAmount(0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Passing FLAG_NOT_FOCUSABLE as both value and mask changes only that bit, so the dialog
        // does not take key focus and leaves the other flags alone.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
    }

    public abstract void initViews();

    /**
     * Final, so subclasses cannot hook content changes; it only forwards to Dialog.
     */
    @Override
    public final void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        resetLayout(getWindow());
        // The super calls are required because this class's own listener setters throw.
        super.setOnShowListener(dialog -> {
            onShown();
            if (Build.VERSION.SDK_INT >= 28) {
                Window window = getWindow();
                try {
                    applyNotchLayout(window);
                } catch (Exception e) {
                    // Only the position and size are undone here. FLAG_FULLSCREEN and the system
                    // UI flags already set by applyNotchLayout stay on the window.
                    resetLayout(window);
                    e.printStackTrace();
                } finally {
                    // Runs after both success and failure, so subclasses get one callback per show
                    // on API 28 and up.
                    onNotchFallback();
                }
            }
        });
        // Empty dismiss and cancel listeners fill the slots that subclasses can no longer set
        // through the blocked setters.
        super.setOnDismissListener(dialog -> {
        });
        super.setOnCancelListener(dialog -> {
        });
    }

    /**
     * Hook called from the show listener, and again from show() when a hidden decor view becomes
     * visible.
     */
    public void onShown() {
    }

    /**
     * Puts the dialog's own window back at offset 0,0 and sizes the given window to wrap its
     * content. From onCreate and the show listener both are the same window.
     */
    public void resetLayout(Window window) {
        Window theWindow = getWindow();
        if (theWindow != null) {
            WindowManager.LayoutParams params = theWindow.getAttributes();
            params.x = 0;
            params.y = 0;
            theWindow.setAttributes(params);
        }
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onNotchFallback() {
    }

    /**
     * Fills the screen with the status and navigation bars hidden. It then applies the strategy's
     * call that lets content extend into a detected notch. Detection runs only while the
     * NotchDetector singleton is not yet initialized; the check after it throws
     * IllegalStateException if initialized was never set.
     */
    public final void applyNotchLayout(Window window) {
        WindowManager.LayoutParams params;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
        // LAYOUT_FULLSCREEN lays the content out behind the status bar area.
        int options = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(options);
        // The detection block runs once, and every later call goes straight to applying the layout
        // from the stored values.
        if (!NotchDetector.getInstance().initialized) {
            NotchDetector detector = NotchDetector.getInstance();
            Window decorWindow = getWindow();
            int sdk = Build.VERSION.SDK_INT;
            // Pick the vendor strategy: 10 = Android P+, 11 = Huawei, 12 = MIUI, 13 = none,
            // 14 = Oppo, 15 = Samsung, 16 = Vivo
            NotchStrategy strategy;
            // For example, an API 27 device whose manufacturer string contains the first name gets
            // 11, and an API 29 device gets 10 whatever its maker. The manufacturer test is a
            // case-sensitive substring match, while the last two are case-insensitive exact
            // matches. The order of the tests decides which strategy wins when several match.
            if (sdk < 26) {
                strategy = new NotchStrategy(13);
            } else if (sdk < 28) {
                String manufacturer = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI")) {
                    strategy = new NotchStrategy(11);
                } else if (!TextUtils.isEmpty(RomProperties.getInstance().get("ro.miui.ui.version.name"))) {
                    strategy = new NotchStrategy(12);
                } else if (!TextUtils.isEmpty(RomProperties.getInstance().get("ro.vivo.os.name"))) {
                    strategy = new NotchStrategy(16);
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    strategy = new NotchStrategy(14);
                } else if ("samsung".equalsIgnoreCase(manufacturer)) {
                    strategy = new NotchStrategy(15);
                } else {
                    strategy = new NotchStrategy(13);
                }
            } else {
                strategy = new NotchStrategy(10);
            }
            detector.strategy = strategy;
            boolean hasNotch;
            switch (strategy.type) {
                case 10: {
                    // getRootWindowInsets returns null while the decor view is not attached, which
                    // is why this layout runs from the show listener; null means no notch.
                    WindowInsets insets = decorWindow.getDecorView().getRootWindowInsets();
                    if (insets == null) {
                        hasNotch = false;
                        break;
                    }
                    DisplayCutout cutout = insets.getDisplayCutout();
                    // A cutout with no bounding rectangles counts as no notch.
                    hasNotch = cutout != null && !cutout.getBoundingRects().isEmpty();
                    break;
                }
                case 11:
                    try {
                        // Loaded by reflection, so on devices without this class the exception
                        // path records no notch.
                        Class<?> notchUtil = decorWindow.getContext().getClassLoader()
                                .loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        hasNotch = (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    break;
                case 12:
                    // The property must be exactly "1"; a missing or other value means no notch.
                    hasNotch = "1".equals(RomProperties.getInstance().get("ro.miui.notch"));
                    break;
                case 13:
                    hasNotch = false;
                    break;
                case 14:
                    hasNotch = decorWindow.getContext().getPackageManager()
                            .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                    break;
                case 15: {
                    Resources resources = decorWindow.getContext().getResources();
                    try {
                        // An identifier of 0 means the framework resource is absent, so the spec
                        // is null and no notch is recorded; an empty spec also counts as none.
                        int identifier = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string",
                                "android");
                        String cutoutSpec = identifier > 0 ? resources.getString(identifier) : null;
                        hasNotch = cutoutSpec != null && !TextUtils.isEmpty(cutoutSpec);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    break;
                }
                // Given the selection above, only strategy 16 reaches this branch.
                default: {
                    ClassLoader classLoader = decorWindow.getContext().getClassLoader();
                    try {
                        Class<?> ftFeature = classLoader.loadClass("android.util.FtFeature");
                        hasNotch = (Boolean) ftFeature.getMethod("isFeatureSupport", int.class)
                                .invoke(ftFeature, 32);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    break;
                }
            }
            // Stored on the singleton so every later dialog in the process reuses it.
            detector.hasNotch = hasNotch;
            if (hasNotch) {
                int notchHeight;
                switch (((NotchStrategy) detector.strategy).type) {
                    case 10: {
                        WindowInsets insets = decorWindow.getDecorView().getRootWindowInsets();
                        if (insets == null) {
                            notchHeight = 0;
                            break;
                        }
                        DisplayCutout cutout = insets.getDisplayCutout();
                        if (cutout == null) {
                            notchHeight = 0;
                            break;
                        }
                        int rotation = decorWindow.getWindowManager().getDefaultDisplay().getRotation();
                        // In portrait (0 or 180) the top inset is used. At 90 the notch is on
                        // the left and at 270 on the right.
                        notchHeight = rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270
                                ? cutout.getSafeInsetTop()
                                : rotation == Surface.ROTATION_90 ? cutout.getSafeInsetLeft() : cutout.getSafeInsetRight();
                        break;
                    }
                    case 11: {
                        ClassLoader classLoader = decorWindow.getContext().getClassLoader();
                        try {
                            Class<?> notchUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                            int[] size = (int[]) notchUtil.getMethod("getNotchSize").invoke(notchUtil);
                            // The second element of the returned array is taken as the height; a
                            // null array gives 0.
                            notchHeight = size != null ? size[1] : 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                            notchHeight = 0;
                        }
                        break;
                    }
                    case 12: {
                        Context context = decorWindow.getContext();
                        // The dimen resource is used only when the global force_black setting is
                        // not 1 (a missing setting reads as 0) and the resource exists. Otherwise
                        // the status bar height is used. For example, with force_black 1 the
                        // resource is never read.
                        if (Settings.Global.getInt(decorWindow.getContext().getContentResolver(), "force_black", 0) != 1) {
                            int identifier = context.getResources()
                                    .getIdentifier("notch_height", "dimen", "android");
                            if (identifier > 0) {
                                notchHeight = context.getResources().getDimensionPixelSize(identifier);
                                break;
                            }
                        }
                        notchHeight = Checks.getStatusBarHeight(context);
                        break;
                    }
                    case 13:
                        notchHeight = 0;
                        break;
                    case 14:
                    // Strategies 14, 15 and 16 all use the status bar height as the notch height.
                    case 15:
                    default:
                        notchHeight = Checks.getStatusBarHeight(decorWindow.getContext());
                        break;
                }
                detector.notchHeight = notchHeight;
            } else {
                detector.notchHeight = 0;
            }
            detector.initialized = true;
        }
        // Read again from the singleton so that the fresh and cached paths share the code below.
        NotchDetector detector = NotchDetector.getInstance();
        if (!detector.initialized) {
            throw new IllegalStateException();
        }
        if (detector.hasNotch) {
            switch (((NotchStrategy) detector.strategy).type) {
                case 10: {
                    // The attributes object is changed in place and then written back, because
                    // changes only reach the window through setAttributes.
                    params = window.getAttributes();
                    LayoutParamsUtil.applyCutoutMode(params);
                    // 窗口模式延伸到刘海屏，设置刘海位置属性
                    window.setAttributes(params);
                    break;
                }
                case 11: {
                    // 先设LayoutParamsEx
                    params = window.getAttributes();
                    try {
                        // Each reflection step can fail on other devices; the failure is only
                        // logged, and full-screen is still applied afterwards.
                        Class<?> exClass = Class.forName("com.huawei.android.view.LayoutParamsEx");
                        Constructor<?> constructor = exClass.getConstructor(WindowManager.LayoutParams.class);
                        Object lpExObj = constructor.newInstance(params);
                        Method method = exClass.getMethod("addHwFlags", int.class);
                        method.invoke(lpExObj, 0x00010000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Checks.applyFullScreen(window);
                    break;
                }
                case 12: {
                    try {
                        // 允许窗口扩展到烟海区域
                        Method method = Window.class.getMethod("addExtraFlags", int.class);
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        method.invoke(window, 0x00000100 | 0x00000200 | 0x00000400);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NotchDetector current = NotchDetector.getInstance();
                    if (!current.initialized) {
                        throw new IllegalStateException();
                    }
                    if (current.hasNotch) {
                        Checks.applyFullScreen(window);
                    }
                    break;
                }
                case 13:
                    break;
                case 14: {
                    //方向
                    int rotation = window.getWindowManager().getDefaultDisplay().getRotation();
                    //竖屏
                    if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
                        // For example, rotation 0 or 180 takes this portrait path, while 90 or 270
                        // takes the landscape variant below.
                        Checks.applyFullScreen(window);
                    } else {
                        Checks.applyLandscapeFullScreen(window);
                    }
                    break;
                }
                case 15: {
                    //方向
                    int rotation = window.getWindowManager().getDefaultDisplay().getRotation();
                    //竖屏
                    if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
                        try {
                            params = window.getAttributes();
                            // The field is set by reflection and the attributes are written back;
                            // if that fails, portrait full-screen is still applied.
                            Field layoutInDisplayCutoutMode = params.getClass().getField("layoutInDisplayCutoutMode");
                            layoutInDisplayCutoutMode.setAccessible(true);
                            layoutInDisplayCutoutMode.setInt(params, 1);  // 允许扩展到刘海
                            window.setAttributes(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Checks.applyFullScreen(window);
                    } else {
                        Checks.applyLandscapeFullScreen(window);
                    }
                    break;
                }
                default: {
                    int rotation = window.getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
                        Checks.applyFullScreen(window);
                    } else {
                        Checks.applyLandscapeFullScreen(window);
                    }
                    break;
                }
            }
        }
        // Applied again on API 28 and up whatever the strategy, even when no notch was detected.
        if (Build.VERSION.SDK_INT >= 28) {
            params = window.getAttributes();
            LayoutParamsUtil.applyCutoutMode(params);
            window.setAttributes(params);
        }
    }

    @Override
    public final void setOnCancelListener(OnCancelListener listener) {
        throw new UnsupportedOperationException(this + " setOnCancelListener is ban");
    }

    @Override
    public final void setOnDismissListener(OnDismissListener listener) {
        throw new UnsupportedOperationException(this + " setOnDismissListener is ban");
    }

    @Override
    public final void setOnShowListener(OnShowListener listener) {
        throw new UnsupportedOperationException(this + " setOnShowListener is ban");
    }

    @Override
    public void show() {
        final Window win = getWindow();
        // Throws NullPointerException before showing if the dialog has no window.
        Objects.requireNonNull(win);
        View decor = win.getDecorView();
        int decorOldVisibility = decor.getVisibility();
        super.show();
        int decorNewVisibility = decor.getVisibility();
        if (decorOldVisibility == View.GONE && decorNewVisibility == View.VISIBLE) {
            onShown();
        }
    }
}
