/*
 * Keeps one Android EditText reference, fixed once at construction time.
 */
package rock.paper.scissors;

import android.widget.EditText;

public final class TextInputHolder {
    public final EditText view;

    public TextInputHolder(EditText view) {
        this.view = view;
    }
}
