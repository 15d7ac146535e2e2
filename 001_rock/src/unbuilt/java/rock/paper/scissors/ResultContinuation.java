package rock.paper.scissors;

public final class ResultContinuation extends DeferredBase {
    public Object result;
    public Throwable error;
    /**
     * Resuming sets the sign bit of label and keeps its lower bits unchanged.
     */
    public int label;

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // Flag the label so the resumed call knows it is continuing.
        this.label |= Integer.MIN_VALUE;
        return DiffCallback.awaitNext(null, null, null, this);
    }

    public ResultContinuation(Resumable completion) {
        super(completion);
    }
}
