/*
 * A shared callback that ignores every change and reports the empty context as its dispatcher.
 */
package rock.paper.scissors;

public final class NoOpObserver implements ResultCallback {
    public static final NoOpObserver instance = new NoOpObserver();

    @Override
    public final void onChanged(Object obj) {
    }

    @Override
    public final ChainedContext getDispatcher() {
        return EmptyContext.instance;
    }
}
