/*
 * Marker interface whose implementers inherit Cloneable, letting Object.clone succeed on them.
 */
package rock.paper.scissors;

public interface CloneableMarker extends Cloneable {
}
