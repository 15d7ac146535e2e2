/*
 * Passes a list selection on to the target object, whose type depends on type. Type 0 treats the
 * target as a ListContainer and shows its popup's list selection. Any other type casts the target
 * to a SearchView and passes it the selected position.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class ItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final int type;
    public final Object target;

    public ItemSelectedListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (type) {
            case 0:
                // -1 is AdapterView's invalid position, so the popup is left unchanged when there
                // is no real selection.
                if (i != -1) {
                    ListPopup o = ((ListContainer) target).popup;
                    if (o != null) {
                        o.setListSelectionHidden(false);
                    }
                }
                break;
            default:
                ((SearchView) target).oOO0ooOo0o0Oo00oOO0Ooooo0oOO0o(i);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
