/*
 * Reacts to a tab change in a radio group by filtering the instruction list shown by an
 * InstructionDialog. It restyles the tabs, finds the checked button, stores its text on the
 * dialog, then either shows every instruction or groups them by category and shows only the
 * matching group.
 */
package rock.paper.scissors;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class CategoryFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final InstructionDialog pickerHost;
    public final SearchResultView searchResultView;

    public CategoryFilterListener(SearchResultView searchResultView, InstructionDialog pickerHost) {
        this.searchResultView = searchResultView;
        this.pickerHost = pickerHost;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        String rb;
        SearchResultView resultView = this.searchResultView;
        Checks.checkNotNullParameter(resultView, "$this_apply");
        InstructionDialog host = this.pickerHost;
        Checks.checkNotNullParameter(host, "this$0");
        // Restyling runs first, so it happens even when no single button is checked and the method
        // returns early.
        resultView.updateTabStyles();
        Checks.checkNotNullParameter(radioGroup, "group");
        // Every child is cast to RadioButton below, so any other child type in the group would
        // throw a ClassCastException.
        ArrayList tabs = new ArrayList();
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            tabs.add(radioGroup.getChildAt(index));
        }
        Iterator buttons = tabs.iterator();
        // Take the checked button only when exactly one is checked
        boolean found = false;
        Object checked = null;
        Object candidate = null;
        while (true) {
            if (!buttons.hasNext()) {
                if (found) {
                    checked = candidate;
                }
                break;
            }
            Object next = buttons.next();
            if (!((RadioButton) next).isChecked()) {
                continue;
            }
            // A second checked button stops the loop with checked still null, so two checked
            // buttons behave like none and nothing changes.
            if (found) {
                break;
            }
            found = true;
            candidate = next;
        }
        RadioButton rbTmp = (RadioButton) checked;
        if (rbTmp == null) {
            return;
        }
        rb = rbTmp.getText().toString();
        Checks.checkNotNullParameter(rb, "cat");
        // The label is stored before filtering, so even a category with no items is recorded.
        host.allCategoryLabel = rb;
        if (Checks.areEqual(rb, "全部")) {
            host.setVisibleItems(InstructionDialog.instructions);
            return;
        }
        Iterable items = InstructionDialog.instructions;
        // The map is rebuilt on every change; LinkedHashMap keeps categories in first-seen order
        // and items in list order.
        LinkedHashMap groups = new LinkedHashMap();
        for (Object element : items) {
            InstructionItem item = (InstructionItem) element;
            Object group = groups.get(item.category);
            if (group == null) {
                ArrayList newGroup = new ArrayList();
                groups.put(item.category, newGroup);
                group = newGroup;
            }
            ((List) group).add(element);
        }
        // An unmatched label, such as a category no item has, shows an empty list rather than
        // passing null.
        List list = (List) groups.get(rb);
        if (list == null) {
            list = Collections.emptyList();
        }
        host.setVisibleItems(list);
    }
}
