package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvoza.mod.R;

import java.lang.reflect.Constructor;

/**
 * Floating icon window. A tap opens this host context's PopupDialog, and a drag moves the window
 * and saves where it was dropped.
 */
public final class InfoDialog extends BaseFloatingDialog {

    public static final int INITIAL_ZERO = 0;
    public final PrefsStore prefs;
    public final boolean floatable;
    public RelativeLayout container;
    public final int iconWidth;
    public final int iconHeight;
    public float downRawX;
    public float downRawY;
    public float lastRawX;
    public float lastRawY;
    public long lastClickTime;
    public final int touchSlop;
    public ImageView iconView;

    public InfoDialog(HostContext targetContext) {
        super(targetContext);
        Checks.requireNonNullParam(targetContext, "context");
        this.prefs = new PrefsStore(ownerContext, "com.gamemod.main.floatingicon.prefs");
        // The icon is a 40dp square and the tap slop is 2dp, so at density 3 that is 120 px and 6
        // px.
        this.iconWidth = (int) Checks.dp(targetContext, 40.0f);
        this.iconHeight = this.iconWidth;
        this.touchSlop = (int) Checks.dp(targetContext, 2.0f);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(8388659);
            dialogWindow.setType(1999);
            dialogWindow.setFlags(8, 8);
            dialogWindow.setDimAmount(0.0f);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            // requestFeature has to run before setContentView in onCreate, or the platform rejects
            // it.
            dialogWindow.requestFeature(1);
            dialogWindow.getAttributes().windowAnimations = -1;
            if (Build.VERSION.SDK_INT >= 28) {
                LayoutParamsUtil.applyCutoutMode(dialogWindow.getAttributes());
            }
        }
        setCanceledOnTouchOutside(false);
        this.floatable = true;
    }

    @Override
    public final boolean isFloatingEnabled() {
        return this.floatable;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean autoCenterEnabled = true;
        RelativeLayout localContainer = new RelativeLayout(hostContext);
        localContainer.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        this.container = localContainer;
        Context context = hostContext;
        ImageView iconImageView = new ImageView(context);
        Context drawableContext = iconImageView.getContext();
        Object appComponent = AppHolder.appContext;
        int iconRes = R.mipmap.icon_floating;
        iconImageView.setImageDrawable(DrawableLoader.load(drawableContext, iconRes));
        this.iconView = iconImageView;
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(this.iconWidth, this.iconHeight);
        iconLayoutParams.addRule(13);
        View rootView = this.container;
        Checks.checkNotNullView(rootView);
        // The listener is registered before the icon is added, so it sees the first layout pass.
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        CenterIconListener listener = new CenterIconListener(4, this);
        viewTreeObserver.addOnGlobalLayoutListener(listener);
        ViewGroup container = this.container;
        Checks.checkNotNullView(container);
        container.addView(this.iconView, iconLayoutParams);
        RelativeLayout contentRoot = this.container;
        Checks.checkNotNullView(contentRoot);
        setContentView(contentRoot);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(-2, -2);
        }
        Window dialogWindow2 = getWindow();
        if (dialogWindow2 != null) {
            if (Build.VERSION.SDK_INT < 28) {
                autoCenterEnabled = false;
            }
            // Cutout mode is only applied on API 28 and later, as in the constructor.
            if (autoCenterEnabled) {
                LayoutParamsUtil.applyCutoutMode(dialogWindow2.getAttributes());
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Checks.requireNonNullParam(event, "event");
        // Anything the base class consumes skips drag and tap handling, and every branch below
        // returns false.
        if (super.onTouchEvent(event)) {
            return true;
        }
        int actionMask = event.getAction();
        switch (actionMask) {
            // On ACTION_DOWN both the tap origin and the drag reference are reset to the touch
            // point.
            case 0:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                return false;
            case 2:
                float currentRawX = event.getRawX();
                float currentRawY = event.getRawY();
                // Each move adds only the change since the previous event, not since the down
                // point, so the window follows the finger without jumping.
                int offsetX = Checks.toPixelOffset(currentRawX - lastRawX);
                int offsetY = Checks.toPixelOffset(currentRawY - lastRawY);

                Window resultWindow = getWindow();
                if (resultWindow != null) {
                    int newX = resultWindow.getAttributes().x + offsetX;
                    int newY = resultWindow.getAttributes().y + offsetY;
                    Window updatedWindow = getWindow();
                    if (updatedWindow != null) {
                        WindowManager.LayoutParams layoutParams = updatedWindow.getAttributes();
                        // x and y never go below 0. No upper bound is applied here.
                        if (newX < 0) {
                            newX = 0;
                        }
                        layoutParams.x = newX;
                        layoutParams.y = newY < 0 ? 0 : newY;
                        updatedWindow.setAttributes(layoutParams);
                    }
                }
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                return false;
            case 1:
            case 3:
                // ACTION_UP and ACTION_CANCEL both end the gesture. The distance is measured from
                // the down point, so a drag that returns to its start still counts as a tap.
                int distanceX = Checks.toPixelOffset(event.getRawX() - downRawX);
                int distanceY = Checks.toPixelOffset(event.getRawY() - downRawY);
                // Movement stayed within the slop: treat it as a tap on the icon
                if (Math.abs(distanceX) < this.touchSlop && Math.abs(distanceY) < this.touchSlop) {
                    // Taps within 600 ms of the last accepted tap are dropped. Only accepted taps
                    // reset the timer.
                    long clickDelta = SystemClock.elapsedRealtime() - this.lastClickTime;
                    if (clickDelta <= 600) {
                        return false;
                    }
                    this.lastClickTime = SystemClock.elapsedRealtime();
                    Context appContext = AppHolder.appContext;
                    Registry registry = AppHolder.getRegistry();
                    HostContext panelContext = hostContext;

                    PopupDialog popupDialog = null;
                    // An open PopupDialog for the same host context is reused, so repeated taps
                    // never stack popups.
                    for (Object item : registry.getDialogs(panelContext)) {
                        BaseFloatingDialog dialog = (BaseFloatingDialog) item;
                        if (Checks.isSameContext(dialog.hostContext, panelContext) && (dialog instanceof PopupDialog)) {
                            popupDialog = (PopupDialog) dialog;
                            break;
                        }
                    }
                    // No popup open for this context yet: create one
                    if (popupDialog == null) {
                        try {
                            // A failure in the reflective constructor is rethrown unchecked.
                            Constructor constructor = PopupDialog.class.getConstructor(HostContext.class);
                            popupDialog = (PopupDialog) constructor.newInstance(panelContext);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                        Checks.checkExpressionValue(popupDialog, "T::class.java.getConstru\u2026   ).newInstance(context)");
                    }
                    popupDialog.show();

                    IconClickTask clickTask = new IconClickTask(2, null);
                    Checks.launch(ownerContext, null, 0, clickTask, 3);
                    return false;
                }
                // The icon was dragged: remember where it was dropped
                Window dialogRef = getWindow();
                // The position is persisted only when a drag ends, not on every move. apply()
                // writes asynchronously.
                if (dialogRef != null) {
                    int savedX = dialogRef.getAttributes().x;
                    int savedY = dialogRef.getAttributes().y;
                    SharedPreferences.Editor editor = this.prefs.preferences.edit();
                    editor.putInt("floating_icon_axis_x", savedX)
                            .putInt("floating_icon_axis_y", savedY)
                            .apply();
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onDismissed() {
        super.onDismissed();
    }

    @Override
    public final void show() {
        super.show();
        // The container is null until onCreate has run.
        View rootView = container;
        if (rootView != null) {
            rootView.invalidate();
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
