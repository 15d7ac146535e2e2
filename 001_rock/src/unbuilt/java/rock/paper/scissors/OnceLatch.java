package rock.paper.scissors;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class OnceLatch extends LatchBase {
    /**
     * The updater finds _state by name, so renaming that field fails at class load.
     */
    public static final AtomicReferenceFieldUpdater
            stateUpdater = AtomicReferenceFieldUpdater.newUpdater(OnceLatch.class, Object.class, "_state");

    volatile Object _state;

    @Override
    public final Callback[] getSupportedTypes(ClaimToken token) {
        ClaimRequest request = (ClaimRequest) token;
        // Clearing the state lets the slot be claimed again.
        _state = null;
        return Checks.EMPTY_CALLBACKS;
    }

    @Override
    public final boolean tryClaim(ClaimToken token) {
        ClaimRequest request = (ClaimRequest) token;
        boolean claimed;

        // Only a slot without state can be claimed; the state is set in one atomic step, so of two
        // claims at once only one succeeds.
        if (!stateUpdater.compareAndSet(this, null, CoroutineMarkers.SUSPENDED)) {
            claimed = false;
        } else {
            // Later claims fail until the state is cleared.
            claimed = true;
        }

        return claimed;
    }
}
