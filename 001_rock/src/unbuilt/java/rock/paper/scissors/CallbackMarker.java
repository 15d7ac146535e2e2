/*
 * Declares an empty marker interface with no members.
 */
package rock.paper.scissors;

public interface CallbackMarker {
}
