package rock.paper.scissors;

import java.io.Serializable;

/**
 * 可序列化的持有者。
 *
 * <p>此类继承自 {@link Holder} 并实现 {@link Serializable} 接口。</p>
 *
 * @see Holder
 * @see Serializable
 */
public final class SerializableHolder extends Holder implements Serializable {
}
