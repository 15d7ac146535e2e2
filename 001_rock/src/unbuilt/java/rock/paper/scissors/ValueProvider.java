/*
 * Marker-derived interface that exposes a single untyped value through getValue.
 */
package rock.paper.scissors;

public interface ValueProvider extends BaseMarker{
    Object getValue();
}
