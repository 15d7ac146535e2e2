/*
 * An empty interface that declares no methods; implementing it adds no behaviour.
 */
package rock.paper.scissors;

public interface Tag {
}
