/*
 * Joins Callback and Observer and exposes the DefaultFactory singleton as a constant.
 */
package rock.paper.scissors;

public interface ExtendedCallbacks extends Callback, Observer {

	DefaultFactory defaultInstance = DefaultFactory.INSTANCE;

}
