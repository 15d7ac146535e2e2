/*
 * Shows the game's instructions in a floating card. initContent builds one tab per category and
 * wires the tab filter, search box and back icon; search and the tab filter both end in
 * setVisibleItems, which diffs the new rows against the adapter's current ones. Search results
 * replace the tabs until the back icon brings them back and reapplies the checked tab's filter.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import androidx.recyclerview.widget.DiffUtil;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * The window of the game's instruction (command) list, opened from the mod menu's settings icon:
 * the tabs 全部 and each category, the search, and the list whose rows copy their command. A tap
 * outside the card closes it, and the mod menu comes back.
 */
public final class InstructionDialog extends BaseFloatingDialog {
    /** The game's instructions, the host setting instructions. */
    public static final List<InstructionItem> instructions = SharedState.settings.getInstructions();
    /**
     * The dialog's views; getBinding hands them to the base class.
     */
    public final SearchResultView binding;
    /**
     * Holds the rows shown; setVisibleItems changes its items in place.
     */
    public final InstructionAdapter adapter;
    /** The label of the tab shown. */
    public String allCategoryLabel = "全部";

    public InstructionDialog(HostContext hostContext) {
        super(hostContext);
        Window window = getWindow();
        // requestFeature has to come before setContentView, which initContent calls later.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        this.binding = new SearchResultView(hostContext);
        this.adapter = new InstructionAdapter(hostContext, new ArrayList<>());
        binding.historyView.setAdapter(adapter);
    }

    @Override
    public BaseHeaderView getBinding() {
        return binding;
    }

    @Override
    public void initContent() {
        applyWindowStyle();
        setContentView(binding.rootLayout);
        binding.resultHeader.setVisibility(View.GONE);
        // A LinkedHashSet keeps categories in first-seen order and drops repeats, and adding 全部
        // first makes it tab 0.
        LinkedHashSet<String> labels = new LinkedHashSet<>();
        labels.add("全部");
        for (InstructionItem item : instructions) {
            labels.add(item.category);
        }
        for (String label : labels) {
            RadioButton tab = new RadioButton(hostContext);
            tab.setId(View.generateViewId());
            // A null button drawable hides the radio circle, so each tab shows as text only.
            tab.setButtonDrawable(null);
            tab.setText(label);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(Checks.dpToPx(hostContext, 10f), 0, Checks.dpToPx(hostContext, 10f), 0);
            binding.tabGroup.addView(tab);
        }
        CategoryFilterListener filter = new CategoryFilterListener(binding, this);
        binding.tabGroup.setOnCheckedChangeListener(filter);
        // Checking the first tab calls the filter, so the list opens with the 全部 rows.
        binding.tabGroup.check(binding.tabGroup.getChildAt(0).getId());
        binding.searchInput.addTextChangedListener(new SearchViewTextWatcher(1, binding));
        binding.clearButton.setOnClickListener(v -> binding.searchInput.setText(""));
        binding.searchButton.setOnClickListener(v -> search());
        binding.searchInput.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Leaves the search results and runs the filter again for the tab still checked, since
        // search replaced the rows.
        binding.backIcon.setOnClickListener(v -> {
            binding.resultHeader.setVisibility(View.GONE);
            binding.tabScroll.setVisibility(View.VISIBLE);
            filter.onCheckedChanged(binding.tabGroup, binding.tabGroup.getCheckedRadioButtonId());
        });
        // A clickable card takes its own taps, so only taps outside it reach rootLayout's closing
        // listener.
        binding.dialogLayout.setClickable(true);
        binding.rootLayout.setOnClickListener(v -> {
            dismiss();
            // Shows the mod menu already open for this host if there is one, otherwise a new one.
            PopupDialog menu = AppHolder.getRegistry().find(hostContext, PopupDialog.class);
            (menu != null ? menu : new PopupDialog(hostContext)).show();
        });
    }

    /** Shows, under the result header, the instructions that hold every word typed. */
    public void search() {
        // Input such as "  Foo  bar" becomes ["foo", "bar"]; blank input gives [""], which every
        // text contains, so every instruction is found.
        String[] words = binding.searchInput.getText().toString().trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<InstructionItem> found = new ArrayList<>();
        for (InstructionItem item : instructions) {
            String text = (item.name + " " + item.description + " " + item.command).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(item);
            }
        }
        binding.tabScroll.setVisibility(View.GONE);
        binding.resultHeader.setVisibility(View.VISIBLE);
        setVisibleItems(found);
    }

    /** The list shows items, rows diffed by InstructionDiffCallback; none shows the empty text. */
    public void setVisibleItems(List items) {
        // The diff is taken against a copy of the old rows before the adapter's list is replaced,
        // since calculateDiff needs both lists as they are.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new InstructionDiffCallback(new ArrayList(adapter.items), items));
        adapter.items.clear();
        adapter.items.addAll(items);
        diff.dispatchUpdatesTo(adapter);
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
