/*
 * Maps a View to itself typed as a RadioButton, or to null for any other kind of view. A null
 * argument fails the parameter check instead.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.RadioButton;

public final class ViewToRadioButton extends ViewMapper implements ItemHolder {
    public static final ViewToRadioButton INSTANCE = new ViewToRadioButton(1);

    public ViewToRadioButton(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Checks.checkNotNullParameter(view, "it");
        return view instanceof RadioButton ? (RadioButton) view : null;
    }
}
