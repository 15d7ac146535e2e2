/*
 * Declares an empty interface with no methods.
 */
package rock.paper.scissors;

public interface Marker {}
