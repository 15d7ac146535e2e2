/*
 * Declares no members of its own, so implementers carry only what BaseCallback requires.
 */
package rock.paper.scissors;

public interface ErrorCallback extends BaseCallback {
}
