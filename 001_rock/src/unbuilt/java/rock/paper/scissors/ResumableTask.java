package rock.paper.scissors;

public final class ResumableTask extends AbstractTask {
    public final TaskOwner parent;
    public TaskOwner owner;
    public Object value;
    public Object result;
    public int flags;

    public ResumableTask(TaskOwner runnable, Callback callback) {
        super(callback);
        this.parent = runnable;
    }

    /**
     * Stores the input before resuming the parent, so the owner can read value and the flag when
     * it is resumed.
     */
    @Override
    public final Object complete(Object input) {
        value = input;
        // set the high bit before handing control back to the owner
        flags |= 0x80000000;
        return parent.resume(null, this);
    }
}
