/*
 * Declares no members of its own; it only extends BaseMarker.
 */
package rock.paper.scissors;

public interface SearchBarContract extends BaseMarker{
}
