/*
 * Adapts certification actions by chaining ActionHandler steps built over this adapter, with an
 * integer code choosing each handler's behaviour.
 */
package rock.paper.scissors;

public final class CallbackAdapter extends AdapterBase {
    public final EventReporter delegate;

    public CallbackAdapter(EventReporter callbackAdapter) {
        this.delegate = callbackAdapter;
    }

    @Override
    public final ActionResult transform(CertificationAction certificationAction, String uuid, String message) {
        // then attaches handler 0 and orElse attaches handler 1, so the returned action carries
        // both, while wrap below attaches only handler 2.
        return certificationAction
                .then(new ActionHandler(this, 0))
                .orElse(new ActionHandler(this, 1));
    }

    @Override
    public final CertificationAction wrap(CertificationAction certificationAction) {
        return certificationAction
                .then(new ActionHandler(this, 2));
    }
}
