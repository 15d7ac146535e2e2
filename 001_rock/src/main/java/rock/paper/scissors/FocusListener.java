package rock.paper.scissors;

import android.view.View;

/**
 * Kind 0: a text field of a FocusDelayer shows the keyboard while it has focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FocusDelayer delayer;

    public FocusListener(int kind, FocusDelayer delayer) {
        this.kind = kind;
        this.delayer = delayer;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            delayer.showKeyboard(view);
        } else {
            delayer.hideKeyboard(view);
        }
    }
}
