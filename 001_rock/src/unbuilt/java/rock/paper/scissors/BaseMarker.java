package rock.paper.scissors;

/**
 * 基础标记接口。
 *
 * <p>这是一个空接口（标记接口），作为其他标记接口的基类，
 * 不需要实现任何方法。</p>
 *
 * @see Marker2
 */
public interface BaseMarker {
}
