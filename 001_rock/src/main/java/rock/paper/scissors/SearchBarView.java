/*
 * Builds a search bar inside the container inherited from the base layout. A button holder with a
 * fixed height is pinned to the end, and a single-line text field fills the space before it. Both
 * views go through applyStyle. The text field is hooked to the shared focus delayer in two ways: a
 * FocusListener reports its focus changes, and a FocusTarget wrapping it is added to the delayer's
 * targets list. The button is built first because the field's LEFT_OF rule reads the id of the
 * holder's root layout.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public final class SearchBarView extends BaseSearchLayout {
    public final RelativeLayout rootLayout;
    public final EditText searchField;
    public final ButtonHolder button;

    public SearchBarView(HostContext hostContext, FocusDelayer focusDelayer) {
        super(hostContext);
        Checks.checkNotNullParameter(hostContext, "context");
        Checks.checkNotNullParameter(focusDelayer, "focusDelayer");

        ButtonHolder buttonHolder = new ButtonHolder(hostContext);
        applyStyle(buttonHolder.rootLayout);
        View holderView = buttonHolder.rootLayout;
        // The height is a fixed 28dp.
        RelativeLayout.LayoutParams holderParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Checks.dpToPx(hostContext, 28.0f));
        // centered vertically, aligned to the parent's end
        holderParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holderParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        holderParams.setMarginEnd(Checks.dpToPx(hostContext, 16.0f));
        holderView.setLayoutParams(holderParams);
        // This runs only after the layout params are set, so the setup sees the holder already
        // positioned.
        buttonHolder.setup();
        button = buttonHolder;

        EditText editText = new EditText(hostContext);
        applyStyle(editText);
        // Width 0 lets the START and LEFT_OF rules size the field. It stretches from the start
        // margin to the button holder.
        RelativeLayout.LayoutParams fieldParams = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
        // centered vertically, from the parent's start up to the button holder
        fieldParams.addRule(RelativeLayout.CENTER_VERTICAL);
        fieldParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        fieldParams.addRule(RelativeLayout.LEFT_OF, button.rootLayout.getId());
        fieldParams.setMarginStart(Checks.dpToPx(hostContext, 16.0f));
        fieldParams.setMarginEnd(Checks.dpToPx(hostContext, 16.0f));
        editText.setLayoutParams(fieldParams);
        // The keyboard shows a Done action instead of a newline key, which matches the single-line
        // limit set below.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setTextSize(14.0f);
        editText.setTextColor(Color.parseColor("#FF333333"));
        editText.setMaxLines(1);
        editText.setOnFocusChangeListener(new FocusListener(0, focusDelayer));
        FocusTarget focusTarget = new FocusTarget(editText);
        // The contains check skips the add when an equal target is already listed. Building
        // several bars on one delayer therefore does not register an equal field twice.
        ArrayList targets = focusDelayer.targets;
        if (!targets.contains(focusTarget)) {
            targets.add(focusTarget);
        }
        searchField = editText;

        RelativeLayout root = this.container;
        // Children draw in add order, so the divider sits on top.
        root.addView(this.button.rootLayout);
        root.addView(searchField);
        root.addView(this.bottomView);
        rootLayout = root;
    }

    /**
     * Returns the inherited container after this constructor has filled it.
     */
    @Override
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
