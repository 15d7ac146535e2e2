package rock.paper.scissors;

import android.widget.EditText;

/**
 * A text field of a window; two targets are equal when they hold the same field.
 */
public final class FocusTarget {
    public final EditText field;

    public FocusTarget(EditText field) {
        this.field = field;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FocusTarget && ((FocusTarget) other).field == field;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(field);
    }
}
