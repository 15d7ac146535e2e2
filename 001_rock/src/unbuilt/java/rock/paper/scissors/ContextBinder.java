/*
 * Holds an activity scope and its item-list state source, and starts with its enabled flag false.
 */
package rock.paper.scissors;

public final class ContextBinder extends BinderBase {
    public final ActivityScope context;
    public final StateSource settings;

    public ContextBinder(ActivityScope context, ItemListStateSource settings) {
        super();
        // A null context fails here, before any field is set.
        Checks.requireNotNull(context, "context");
        this.enabled = new BooleanFlag(false);
        this.context = context;
        this.settings = settings;
    }
}
