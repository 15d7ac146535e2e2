/*
 * Continuation for a suspending call on Dispatcher2, keeping the values that call needs across
 * suspension points.
 */
package rock.paper.scissors;

public final class SuspendingResume extends DeferredBase {
    public Object result;
    public int resumeState;
    public final Dispatcher2 owner;
    public long cacheTime;
    public com.solvoza.mod.core.moduiconfig.ModUiConfigState uiConfig;
    public boolean finished;
    public CategoryState saveState;

    public SuspendingResume(Dispatcher2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of resumeState and keeps its low bits, then reenters owner with this
        // object and a null CategoryState.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.invoke((CategoryState)null, this);
    }
}
