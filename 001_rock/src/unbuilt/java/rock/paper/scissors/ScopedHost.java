/*
 * A dialog that gets its StateImpl from a cached value bound to the activity. It returns that
 * value as its resolved state and launches a LaunchAction on it in the inherited scope.
 */
package rock.paper.scissors;

public final class ScopedHost extends DismissibleDialog {
    public static final int DEFAULT_FLAGS;
    public final CachedValue holder;

    public ScopedHost(Activity2 context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        holder = Checks.checkNotNull(new ContextCache(context, 1));
    }

    @Override
    public final ResolvedState resolveState() {
        return ((StateImpl) holder.get());
    }

    @Override
    public final void launchTask() {
        // The value is cast to StateImpl, so the ContextCache must yield that type or this throws
        // ClassCastException.
        StateImpl value = (StateImpl) holder.get();
        LaunchAction action = new LaunchAction(value, null);
        Checks.launch(scope, null, 0, action, 3);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
