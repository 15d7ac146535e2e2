package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public final class SpaceInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only input that is exactly one space, plain or styled text, is dropped. Returning null
        // keeps input unchanged, so longer text containing spaces passes.
        return TextUtils.equals(source, " ") ? "" : null;
    }
}
