package rock.paper.scissors;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A round icon button that, while held, runs its repeatAction every 100 ms after a first 400 ms.
 */
public final class IconButton {
    public final RelativeLayout rootView;
    public final ImageView iconView;
    public Runnable repeatAction;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (repeatAction != null) {
                repeatAction.run();
            }
            rootView.postDelayed(this, 100);
        }
    };

    public IconButton(HostContext context) {
        this.rootView = new RelativeLayout(context);
        this.iconView = new ImageView(context);
    }

    /** Puts the icon in the middle of the button. */
    public void build() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(params);
        rootView.addView(iconView);
    }

    public void startRepeat() {
        rootView.setAlpha(0.6f);
        rootView.postDelayed(repeat, 400);
    }

    public void stopRepeat() {
        rootView.setAlpha(1.0f);
        rootView.removeCallbacks(repeat);
    }
}
