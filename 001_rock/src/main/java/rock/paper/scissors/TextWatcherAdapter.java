package rock.paper.scissors;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the certification window's name (field 0) and ID (field 1): submit is enabled while both
 * hold text.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final CertificationDialog dialog;
    public final int field;

    public TextWatcherAdapter(CertificationDialog dialog, int field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void afterTextChanged(Editable text) {
        dialog.submitText.setEnabled(dialog.nameInput.length() > 0 && dialog.idInput.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
