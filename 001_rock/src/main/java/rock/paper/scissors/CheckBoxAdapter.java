/*
 * Creates a new CheckBox on every getValue call. The box is styled through the layout, sized full
 * width by 32dp, and its params carry the layout's scroll view id as their anchor.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.widget.CheckBox;

/**
 * Makes the update prompt's "don't show again" box, below its text (kind 1).
 */
public final class CheckBoxAdapter implements ValueSource {
    public final HostContext context;
    public final int kind;
    public final UpdatePromptLayout layout;

    public CheckBoxAdapter(HostContext context, int kind, UpdatePromptLayout layout) {
        this.context = context;
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public Object getValue() {
        CheckBox checkBox = new CheckBox(context);
        layout.styleView(checkBox);
        // -1 is MATCH_PARENT. The height is a fixed 32dp, converted to pixels.
        SizedLayoutParams params = new SizedLayoutParams(-1, Checks.dpToPx(context, 32f));
        params.anchorId = layout.scrollView.getId();
        checkBox.setLayoutParams(params);
        checkBox.setBackgroundColor(Color.WHITE);
        checkBox.setPadding(Checks.dpToPx(context, 24f), 0, 0, 0);
        checkBox.setTextSize(12f);
        checkBox.setTextColor(Color.parseColor("#FF999999"));
        checkBox.setText("不再提示");
        return checkBox;
    }
}
