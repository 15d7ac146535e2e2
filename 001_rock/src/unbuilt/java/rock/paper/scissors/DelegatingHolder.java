package rock.paper.scissors;

public final class DelegatingHolder extends ItemHolder {
    public final ListItem delegate;

    /**
     * delegate must not be null; its root is passed to the superclass.
     */
    public DelegatingHolder(ListItem delegate) {
        super(delegate.root);
        this.delegate = delegate;
    }
}
