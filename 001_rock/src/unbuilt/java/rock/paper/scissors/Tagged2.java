/*
 * Marker interface with no members, for types to implement.
 */
package rock.paper.scissors;

public interface Tagged2 {}
