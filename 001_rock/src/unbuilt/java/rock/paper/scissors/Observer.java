/*
 * Empty interface with no methods; implementing it only adds the type.
 */
package rock.paper.scissors;

public interface Observer {

}
