/*
 * Builds a toolbar row on the inherited root layout: the constructor places a fixed-height icon,
 * then adds it, the title view and the action view in that order; getContainer returns that root.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 工具栏 ActionView。
 *
 * <p>在根布局中依次加入操作图标、标题视图和操作视图。</p>
 */
public final class ToolbarActionView extends ActionViewBase {
    public final RelativeLayout container;
    public final ActionIcon innerView;

    /**
     * 构造新的工具栏 ActionView。
     *
     * @param activityCtx 上下文
     */
    public ToolbarActionView(Activity2 activityCtx) {
        super(activityCtx);
        Checks.checkNotNull(activityCtx, "context");
        ActionIcon actionIcon = new ActionIcon(activityCtx);
        // Width -2 is WRAP_CONTENT; the 28dp height is converted to pixels for this context.
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(-2, (int)Checks.dpToPx(activityCtx, 28.0f));
        // Rules 15 and 21 are CENTER_VERTICAL and ALIGN_PARENT_END, so the icon sits centred at
        // the end edge.
        rlParam.addRule(15);
        rlParam.addRule(21);
        rlParam.setMarginEnd((int)Checks.dpToPx(activityCtx, 16.0f));
        ((RelativeLayout)actionIcon.view).setLayoutParams(rlParam);
        ((RelativeLayout)actionIcon.view).setPadding((int)Checks.dpToPx(activityCtx, 12.0f), 0, (int)Checks.dpToPx(activityCtx, 12.0f), 0);
        actionIcon.finishLayout();
        this.innerView = actionIcon;
        RelativeLayout relativeLayout = this.rootLayout;
        // Later children draw on top, so the title and action views overlay the icon where they
        // overlap.
        relativeLayout.addView((View)((RelativeLayout)this.innerView.view));
        relativeLayout.addView((View)this.titleView);
        relativeLayout.addView((View)this.actionView);
        this.container = relativeLayout;
    }

    /**
     * 获取容器视图组。
     *
     * @return 根视图组
     */
    @Override
    public final RelativeLayout getContainer() {
        return this.container;
    }
}
