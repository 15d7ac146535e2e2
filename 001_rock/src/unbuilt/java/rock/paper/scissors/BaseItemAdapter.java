/*
 * Abstract base for list adapters: subclasses supply the item count, create holders and bind them,
 * while bindViewHolder keeps each holder's bookkeeping and the notify methods forward changes to
 * one shared DataChangeNotifier. Callers change data, then call a notify method or setItemCount so
 * observers learn of it.
 */
package rock.paper.scissors;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseItemAdapter {

    /**
     * One notifier per adapter; setItemCount and every notify method route through it.
     */
    public final DataChangeNotifier observable = new DataChangeNotifier();

    /**
     * When true, a holder's first bind also stores getItemId(position).
     */
    public boolean hasStableIds = false;
    public int itemCount = 1;

    public abstract int getItemCount();

    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    public abstract void onBindViewHolder(ItemViewHolder holder, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return -1L;
    }

    /**
     * Updates the field, then tells observers that everything is invalid, with no per-item detail.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
        observable.broadcastInvalidated();
    }

    public void onViewRecycled(ItemViewHolder holder) {
    }

    public boolean onFailedToRecycleView(ItemViewHolder holder) {
        return false;
    }

    public void onViewAttachedToWindow(ItemViewHolder holder) {
    }

    public void onViewDetachedFromWindow(ItemViewHolder holder) {
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * A holder counts as bound once mBindingAdapter is set, so only the first call records
     * position, id and flags, clears payloads and opens and closes the trace section; later calls
     * just rebind content.
     */
    public final void bindViewHolder(ItemViewHolder holder, int position) {
        boolean bound = true;
        if (holder.mBindingAdapter == null) {
            bound = false;
        }
        if (!bound) {
            holder.mPosition = position;
            if (hasStableIds) {
                holder.mItemId = getItemId(position);
            }

            // Clears the bits in mask 519 and sets bit value 1; flags 512 become 1.
            holder.mFlags = holder.mFlags & ~519 | 1;
            int traceLevel = TraceSupport.level;
            Trace.beginSection("RV OnBindView");
        }
        holder.mBindingAdapter = this;
        // The payloads stay for onBindViewHolder and are cleared after the first bind.
        onBindViewHolder(holder, position);
        if (!bound) {
            ArrayList payloads = holder.payloads;
            if (payloads != null) {
                payloads.clear();
            }

            // Clears only bit value 1024, since -1025 equals ~1024.
            holder.mFlags = holder.mFlags & -1025;
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof RecyclerLayoutParams) {
                ((RecyclerLayoutParams) layoutParams).mInsetsDirty = true;
            }

            int traceLevel = TraceSupport.level;
            Trace.endSection();
        }
    }

    public int findPositionOfAdapter(
        BaseItemAdapter adapter,
        ItemViewHolder holder,
        int position) {
        // Any adapter other than this one maps to -1.
        if (adapter == this) {
            return position;
        }
        return -1;
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        observable.notifyItemMoved(fromPosition, toPosition);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public final void notifyItemRangeChanged(int pos, int itemCount, Object payload) {
        observable.notifyItemRangeChanged(pos, itemCount, payload);
    }
}
