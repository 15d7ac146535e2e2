/*
 * Declares a Continuation subtype that adds no members of its own.
 */
package rock.paper.scissors;

public interface ArchiveCommand extends Continuation {
}
