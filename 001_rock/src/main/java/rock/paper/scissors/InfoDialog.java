/*
 * Shows a small draggable icon in a transparent, non-focusable sub-window pinned to the top-left.
 * On each touch gesture, the down and last raw positions are stored in fields and read on later
 * events. Moves shift the window by the finger's change since the previous event, clamped at zero.
 * On release, a short movement counts as a tap: it shows the PopupDialog already registered for
 * the same host context, or a new one, and launches an IconClickTask. A longer drag saves the
 * window's final x and y to preferences.
 */
package rock.paper.scissors;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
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

public final class InfoDialog extends BaseFloatingDialog {

    /**
     * Backing store for the saved drop position, read through its preferences field under the keys
     * floating_icon_axis_x and floating_icon_axis_y.
     */
    public final PrefsStore prefs;
    public final boolean floatable;
    public RelativeLayout container;
    /**
     * The icon is square: this width comes from Checks.dp for 40 and the height copies it.
     */
    public final int iconWidth;
    public final int iconHeight;
    /**
     * Raw screen position at ACTION_DOWN, kept for the whole gesture to measure total travel on
     * release.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Raw position of the previous event, so each move applies only the change since then.
     */
    public float lastRawX;
    public float lastRawY;
    /**
     * Elapsed-realtime stamp of the last accepted tap, updated only when a tap is accepted.
     */
    public long lastClickTime;
    /**
     * Tap threshold: total travel must be under this on both axes.
     */
    public final int touchSlop;
    public ImageView iconView;

    public InfoDialog(HostContext targetContext) {
        super(targetContext);
        Checks.checkNotNullParameter(targetContext, "context");
        this.prefs = new PrefsStore(ownerContext, "com.gamemod.main.floatingicon.prefs");
        this.iconWidth = (int) Checks.dp(targetContext, 40.0f);
        this.iconHeight = this.iconWidth;
        this.touchSlop = (int) Checks.dp(targetContext, 2.0f);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.TOP | Gravity.START);
            // A sub-window that does not take focus, so key input keeps going to the windows
            // behind it.
            dialogWindow.setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWindow.setDimAmount(0.0f);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature has to run before content is set, which happens later in onCreate.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.getAttributes().windowAnimations = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LayoutParamsUtil.applyCutoutMode(dialogWindow.getAttributes());
            }
        }
        setCanceledOnTouchOutside(false);
        // Always true, and it is what isFloatingEnabled returns.
        this.floatable = true;
    }

    @Override
    public final boolean isFloatingEnabled() {
        return this.floatable;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout localContainer = new RelativeLayout(hostContext);
        localContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.container = localContainer;
        ImageView iconImageView = new ImageView(hostContext);
        iconImageView.setImageDrawable(DrawableLoader.load(iconImageView.getContext(), R.mipmap.icon_floating));
        this.iconView = iconImageView;
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(this.iconWidth, this.iconHeight);
        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ViewTreeObserver viewTreeObserver = localContainer.getViewTreeObserver();
        // Registered on the container before the icon is added, so it sees the first layout pass.
        CenterIconListener listener = new CenterIconListener(4, this);
        viewTreeObserver.addOnGlobalLayoutListener(listener);
        localContainer.addView(this.iconView, iconLayoutParams);
        setContentView(localContainer);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Set after setContentView so the window wraps the container rather than filling the
            // screen.
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LayoutParamsUtil.applyCutoutMode(dialogWindow.getAttributes());
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Checks.checkNotNullParameter(event, "event");
        // The base class sees the event first; if it consumes it, no drag or tap handling runs.
        if (super.onTouchEvent(event)) {
            return true;
        }
        // getAction keeps pointer-index bits, so secondary-pointer events fall into the default
        // branch.
        int actionMask = event.getAction();
        switch (actionMask) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                return false;
            case MotionEvent.ACTION_MOVE:
                float currentRawX = event.getRawX();
                float currentRawY = event.getRawY();
                // Change since the previous event, not since the down point, so repeated moves add
                // up to the finger's path.
                int offsetX = Checks.toPixelOffset(currentRawX - lastRawX);
                int offsetY = Checks.toPixelOffset(currentRawY - lastRawY);

                Window resultWindow = getWindow();
                if (resultWindow != null) {
                    // Only the lower bound is clamped: with x 10 and offset -25, newX is -15 and
                    // becomes 0.
                    int newX = resultWindow.getAttributes().x + offsetX;
                    int newY = resultWindow.getAttributes().y + offsetY;
                    Window updatedWindow = getWindow();
                    if (updatedWindow != null) {
                        WindowManager.LayoutParams layoutParams = updatedWindow.getAttributes();
                        if (newX < 0) {
                            newX = 0;
                        }
                        layoutParams.x = newX;
                        layoutParams.y = newY < 0 ? 0 : newY;
                        updatedWindow.setAttributes(layoutParams);
                    }
                }
                // Updated after the move so the next delta starts from this event.
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measured from the down point, so a drag that ends near its start still counts as
                // a tap.
                int distanceX = Checks.toPixelOffset(event.getRawX() - downRawX);
                int distanceY = Checks.toPixelOffset(event.getRawY() - downRawY);
                // Movement stayed within the slop: treat it as a tap on the icon
                if (Math.abs(distanceX) < this.touchSlop && Math.abs(distanceY) < this.touchSlop) {
                    // Taps within 600 ms of the last accepted one are dropped: last 5000 and now
                    // 5400 gives 400, ignored, while 5700 gives 700, accepted.
                    long clickDelta = SystemClock.elapsedRealtime() - this.lastClickTime;
                    if (clickDelta <= 600) {
                        return false;
                    }
                    this.lastClickTime = SystemClock.elapsedRealtime();
                    Registry registry = AppHolder.getRegistry();

                    PopupDialog popupDialog = null;
                    // Takes the first registered PopupDialog whose host context matches this one.
                    for (Object item : registry.getDialogs(hostContext)) {
                        BaseFloatingDialog dialog = (BaseFloatingDialog) item;
                        if (Checks.isSameContext(dialog.hostContext, hostContext) && (dialog instanceof PopupDialog)) {
                            popupDialog = (PopupDialog) dialog;
                            break;
                        }
                    }
                    // No popup open for this context yet: create one
                    if (popupDialog == null) {
                        try {
                            // Any failure while building the popup, including one thrown inside
                            // its constructor, is rethrown unchecked.
                            Constructor constructor = PopupDialog.class.getConstructor(HostContext.class);
                            popupDialog = (PopupDialog) constructor.newInstance(hostContext);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }
                    popupDialog.show();

                    // Launched on the owner context after the popup is shown; the tap then returns
                    // false like every branch.
                    IconClickTask clickTask = new IconClickTask(2, null);
                    Checks.launch(ownerContext, null, 0, clickTask, 3);
                    return false;
                }
                // The icon was dragged: remember where it was dropped
                Window dialogRef = getWindow();
                if (dialogRef != null) {
                    // Reads the position left by the last move, and both values are written in one
                    // editor commit.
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
        // Dialog.show runs onCreate on first show, so container is set by now unless onCreate was
        // skipped.
        View rootView = container;
        if (rootView != null) {
            rootView.invalidate();
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through unchanged, and callers
        // write throw rethrow(...) so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
