/*
 * A RecyclerView built in code whose LinearLayoutManager is set in the constructor, so it lists
 * vertically and callers only attach an adapter.
 */
package rock.paper.scissors;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A code-built vertical list.
 */
public class PanelView extends RecyclerView {
    public PanelView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
