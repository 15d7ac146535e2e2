package rock.paper.scissors;

/**
 * Marker type with no members.
 */
public interface Marker {
}
