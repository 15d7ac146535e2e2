/*
 * Final BaseHandler subclass that adds no members and inherits everything unchanged.
 */
package rock.paper.scissors;

public final class SimpleHandler extends BaseHandler {
}
