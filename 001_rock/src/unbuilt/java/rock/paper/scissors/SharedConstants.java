/*
 * Holds one shared TaskPriority, created once with the value 4 and used as the default.
 */
package rock.paper.scissors;

public abstract class SharedConstants extends FieldOwner {
    public final static TaskPriority DEFAULT_PRIORITY = new TaskPriority(4);
}
