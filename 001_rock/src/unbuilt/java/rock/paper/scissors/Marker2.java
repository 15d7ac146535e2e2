package rock.paper.scissors;

/**
 * 二级标记接口。
 *
 * <p>这是一个标记接口，继承自 {@link BaseMarker}。</p>
 */
public interface Marker2 extends BaseMarker {
}
