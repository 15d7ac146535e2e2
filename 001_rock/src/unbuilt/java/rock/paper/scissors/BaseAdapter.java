package rock.paper.scissors;

/**
 * 基础适配器。
 *
 * <p>该抽象类是适配器的基础实现。</p>
 */
public abstract class BaseAdapter extends Adapter {
}
