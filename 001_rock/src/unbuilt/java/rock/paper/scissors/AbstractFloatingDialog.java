/*
 * Declares an empty abstract subtype of FloatingWindowBase, adding no members.
 */
package rock.paper.scissors;

public abstract class AbstractFloatingDialog extends FloatingWindowBase {
}
