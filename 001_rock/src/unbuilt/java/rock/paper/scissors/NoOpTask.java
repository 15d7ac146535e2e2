/*
 * TaskBase subclass that declares no members and inherits all its behaviour.
 */
package rock.paper.scissors;

public final class NoOpTask extends TaskBase {
}
