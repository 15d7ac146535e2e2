/*
 * A RelativeLayout that turns every SizedLayoutParams anchorId into a BELOW rule before each
 * measure. A child can then name its anchor without adding the rule itself.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stacks its children: each one with an anchorId is laid out below that sibling.
 */
public final class ConstraintContainer extends RelativeLayout {
    public ConstraintContainer(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof SizedLayoutParams) {
                SizedLayoutParams params = (SizedLayoutParams) child.getLayoutParams();
                if (params.anchorId != View.NO_ID) {
                    // addRule overwrites the single BELOW slot, so repeating this on every measure
                    // pass does not pile up rules.
                    params.addRule(RelativeLayout.BELOW, params.anchorId);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
