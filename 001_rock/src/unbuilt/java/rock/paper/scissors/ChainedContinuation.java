package rock.paper.scissors;

/**
 * Stores the result it is resumed with, marks its label and hands itself back to the owner's
 * advance call, returning what that call returns; the other public fields hold values for the
 * owner to keep between calls.
 */
public final class ChainedContinuation extends DeferredBase {

    public int label;

    public Object result;

    public Object state;

    public ChainNode next;

    public CategoryState scope;

    public ChainOwner handle;

    public ChainJob job;

    public final ChainOwner owner;

    public ChainedContinuation(
            ChainOwner owner,
            Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // Sets only the top bit and keeps the low bits, so a label of 1 becomes 0x80000001, a
        // negative int.
        label |= Integer.MIN_VALUE;
        ChainOwner owner = this.owner;
        Object returnData = owner.advance(null, this);
        return returnData;
    }
}
