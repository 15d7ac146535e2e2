package rock.paper.scissors;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegatingHolder extends RecyclerView.ViewHolder {
    public final ListItem delegate;

    /**
     * delegate must not be null; its wrapper, the row's view, is passed to the superclass.
     */
    public DelegatingHolder(ListItem delegate) {
        super(delegate.wrapper);
        this.delegate = delegate;
    }
}
