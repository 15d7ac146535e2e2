/*
 * Resumable state object for SuspendOwner.runSuspend, holding a step label, the last resumed
 * result and further saved values on the object.
 */
package rock.paper.scissors;

public final class SuspendOwnerContinuation extends DeferredBase {
    public int label;
    public final SuspendOwner owner;
    public Object result;
    public Object spilledFirst;
    public Object spilledSecond;
    public Object spilledThird;
    public SpilledValue spilledValue;

    public SuspendOwnerContinuation(SuspendOwner suspendOwner, Continuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Stores the result and sets the top bit of label before handing this object back to the
        // owner, whose return value is passed on.
        this.label |= 0x80000000;
        return this.owner.runSuspend(this);
    }
}
