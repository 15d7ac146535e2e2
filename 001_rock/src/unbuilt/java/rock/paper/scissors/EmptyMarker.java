package rock.paper.scissors;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface EmptyMarker {
}
