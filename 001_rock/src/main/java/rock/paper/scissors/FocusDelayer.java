package rock.paper.scissors;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

/**
 * The text fields of a window: a field that takes focus gets the keyboard once it can, and the
 * fields let go of focus and keyboard when the window goes.
 */
public final class FocusDelayer {
    public final ArrayList targets = new ArrayList();

    /** Shows the keyboard for view after the current layout pass. */
    public void showKeyboard(View view) {
        view.post(() -> inputMethods(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    public void hideKeyboard(View view) {
        inputMethods(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void clear() {
        for (Object target : targets) {
            FocusTarget focusTarget = (FocusTarget) target;
            if (focusTarget.field.hasFocus()) {
                hideKeyboard(focusTarget.field);
                focusTarget.field.clearFocus();
            }
        }
    }

    private static InputMethodManager inputMethods(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
