/*
 * Marker interface with no members of its own; it only adds BaseMarker as a supertype.
 */
package rock.paper.scissors;

public interface SharedWaiter extends BaseMarker {
}
