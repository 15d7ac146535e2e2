/*
 * Holds one instruction row's ItemBinding for the RecyclerView, using the row's root layout as the
 * item view.
 */
package rock.paper.scissors;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
