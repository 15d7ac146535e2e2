package rock.paper.scissors;

/**
 * 默认包装类型。
 *
 * <p>不添加任何额外逻辑，仅提供 {@link Wrapper} 的两个构造方式。</p>
 *
 * @see Wrapper
 */
public final class DefaultWrapper extends Wrapper {

    /**
     * 默认构造函数。
     */
    public DefaultWrapper() {
    }

    /**
     * 构造包装对象。
     *
     * @param wrapped 被包装的对象
     */
    public DefaultWrapper(Wrapped wrapped) {
        // The wrapped object goes straight to Wrapper with no checks here.
        super(wrapped);
    }
}
