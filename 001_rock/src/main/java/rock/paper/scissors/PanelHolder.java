package rock.paper.scissors;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that shows one menu row.
 */
public final class PanelHolder extends RecyclerView.ViewHolder {
    public final BaseSearchLayout panel;

    public PanelHolder(BaseSearchLayout panel) {
        super(panel.getRootLayout());
        this.panel = panel;
    }
}
