package rock.paper.scissors;

/**
 * Saves the outcome, marks its label and hands itself to the static LoadHost.dispatch with the
 * owner, returning what that returns; the many Object fields hold values for the owner to keep
 * between calls.
 */
public final class LoadContinuation extends DeferredBase {

    public Object argument;

    public Object token;

    public Object job;

    public Object state;

    public Object result;

    public Object next;

    public Object caller;

    public LoadDispatcher dispatcher;

    public Object receiver;

    public Object outcome;

    public Object scope;

    public int label;

    public Object handle;

    public final LoadHost owner;

    public LoadContinuation(
            LoadHost owner,
            Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object outcome) {
        this.outcome = outcome;
        label |= Integer.MIN_VALUE;
        LoadHost owner = this.owner;
        // The two middle arguments are always null here; this continuation is the last argument.
        Object returnData = LoadHost.dispatch(owner, null, null, this);
        return returnData;
    }
}
