package rock.paper.scissors;

/**
 * 默认实现类。
 *
 * <p>实现了 {@link Options} 接口，并提供一个静态的默认选项实例。</p>
 *
 * @see Options
 * @see DefaultOptions
 */
public abstract class Defaults implements Options {

    /**
     * 默认选项实例。
     */
    public static final DefaultOptions DEFAULT = new DefaultOptions();
}
