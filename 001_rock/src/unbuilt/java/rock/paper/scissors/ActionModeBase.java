package rock.paper.scissors;

import android.view.MenuInflater;
import android.view.View;

/**
 * 操作模式基类。
 *
 * <p>定义操作模式中标题、副标题、自定义视图等相关的抽象方法。</p>
 */
public abstract class ActionModeBase {
    /**
     * 标题可选标志。
     */
    public boolean titleOptionalHint;

    /**
     * 关联的标签对象。
     *
     * <p>用于存储与操作模式相关的自定义数据。</p>
     */
    public Object tag;

    /**
     * 获取操作回调。
     *
     * @return 操作回调对象
     */
    public abstract ActionCallback getCallback();

    /**
     * 结束操作模式。
     */
    public abstract void finish();

    /**
     * 使操作模式失效。
     */
    public abstract void invalidate();

    /**
     * 设置自定义视图。
     *
     * @param view 自定义视图
     */
    public abstract void setCustomView(View view);

    /**
     * 获取自定义视图。
     *
     * @return 自定义视图
     */
    public abstract View getCustomView();

    /**
     * 设置标题。
     *
     * @param title 标题文本
     */
    public abstract void setTitle(CharSequence title);

    /**
     * 设置副标题。
     *
     * @param subtitle 副标题文本
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * 设置标题。
     *
     * <p>通过资源 ID 设置操作模式的标题。</p>
     *
     * @param resId 字符串资源 ID
     */
    public abstract void setTitle(int resId);

    /**
     * 设置副标题。
     *
     * <p>通过资源 ID 设置操作模式的副标题。</p>
     *
     * @param resId 字符串资源 ID
     */
    public abstract void setSubtitle(int resId);

    /**
     * 检查标题是否可选。
     *
     * @return 如果标题可选则返回 true，否则返回 false
     */
    public abstract boolean isTitleOptional();

    /**
     * 设置标题可选标志。
     *
     * @param titleOptional true 表示标题可选，false 表示标题必需
     */
    public abstract void setTitleOptionalHint(boolean titleOptional);

    /**
     * 获取标题文本。
     *
     * @return 标题文本
     */
    public abstract CharSequence getTitle();

    /**
     * 获取副标题文本。
     *
     * @return 副标题文本
     */
    public abstract CharSequence getSubtitle();

    /**
     * 获取菜单加载器。
     *
     * @return 菜单加载器
     */
    public abstract MenuInflater getMenuInflater();
}
