/*
 * Pending task that passes an EditText, held weakly, to InputHelper.show when run.
 */
package rock.paper.scissors;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRunnable extends PendingTask {

    public final WeakReference text;

    public EditTextRunnable(EditText target) {
        this.text = new WeakReference(target);
    }

    @Override
    public final void run() {
        // get() returns null once the view has been collected, and that null is passed on.
        InputHelper.show((EditText) this.text.get(), 1);
    }
}
