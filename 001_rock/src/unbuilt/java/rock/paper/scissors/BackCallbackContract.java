/*
 * Names BackCallback under another interface and adds no members.
 */
package rock.paper.scissors;

public interface BackCallbackContract extends BackCallback {
}
