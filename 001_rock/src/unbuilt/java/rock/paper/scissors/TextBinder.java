package rock.paper.scissors;

/**
 * 文本绑定器，将值转换为字符串后交给目标。
 */
public final class TextBinder extends Binder {
    /**
     * 随文本一起传给目标的标志。
     */
    public final boolean enabled;

    /**
     * 构造文本绑定器。
     *
     * @param enabled 随文本传给目标的标志
     */
    public TextBinder(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 将值绑定到目标。
     *
     * <p>将值转换为字符串并设置到目标的文本。
     * 如果值为 null，则不执行任何操作。</p>
     *
     * @param textView 目标对象
     * @param value 要绑定的值
     */
    @Override
    public final void bind(TextTarget textView, Object value) {
        // A null value leaves the target's current text unchanged instead of clearing it.
        if (value == null) {
            return;
        }
        // The same enabled flag, fixed at construction, goes with every bound value.
        textView.setText(value.toString(), null, enabled);
    }
}
