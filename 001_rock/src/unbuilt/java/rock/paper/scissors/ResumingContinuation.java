package rock.paper.scissors;

/**
 * On resume it stores the result, sets the label's top bit and calls advance on ownerRef,
 * returning what that returns.
 */
public final class ResumingContinuation extends DeferredBase {

    public int index;

    public int count;

    public CategoryState scope;

    public int label;

    public Object result;

    /**
     * Separate from ownerRef, and resumeWith never reads it; it is assigned from outside.
     */
    public DeferredOwner owner;

    public final DeferredOwner ownerRef;

    public ResumingContinuation(
            DeferredOwner ownerRef,
            Continuation completion) {
        super(completion);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        DeferredOwner owner = ownerRef;
        Object returnData = owner.advance(null, this);
        return returnData;
    }
}
