/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package rock.paper.scissors;

public interface ModMarker {
}
