/*
 * Marks a type that exposes an integer identifier through getIdentifier.
 */
package rock.paper.scissors;

public interface Identifiable extends BaseMarker {
    int getIdentifier();
}
