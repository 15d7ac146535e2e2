/*
 * Passes an error along a chain of links until one accepts it, and falls back to emitting on the
 * target signal when none does. Each attempt dispatches a fresh router bound to the current link.
 */
package rock.paper.scissors;

public final class ErrorRouter extends AbstractActionHandler {
    public final Signal target;
    public final Scope scope;
    public final Link chain;
    public final Object payload;

    public ErrorRouter(Signal target, Scope scope, Link chain, Object payload) {
        this.target = target;
        this.scope = scope;
        this.chain = chain;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object input) {
        // Input that is not a Throwable fails here with ClassCastException.
        final Throwable error = (Throwable) input;
        routeError(error);
        return EmptyResult.INSTANCE;
    }

    @Override
    public final void routeError(Throwable error) {
        final Signal target = this.target;
        Link link = Signal.nextLink(chain);
        final Scope scope = this.scope;
        final Object payload = this.payload;

        // hand the error on to the next link; stop as soon as one of them accepts it
        while (link != null) {
            final ErrorRouter handler = new ErrorRouter(target, scope, link, payload);
            final Object status = Tasks.dispatchTo(link.target, false, handler, 1);

            // Any status except STOP ends routing; STOP moves on to the following link.
            if (status != Status.STOP) {
                return;
            }

            link = Signal.nextLink(link);
        }

        // Reached only once the links are exhausted, including when the chain has no next link.
        final Object dest = target.resolveWith(scope, payload);
        target.emit(dest);
    }
}
