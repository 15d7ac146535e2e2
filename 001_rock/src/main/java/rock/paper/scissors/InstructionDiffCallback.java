/*
 * Tells RecyclerView's DiffUtil how two snapshots of instruction items differ, so only changed
 * rows are updated. Row identity is judged by each item's id, and content by whole-item equality
 * through Checks.areEqual.
 */
package rock.paper.scissors;

import androidx.recyclerview.widget.DiffUtil;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.List;

public final class InstructionDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public InstructionDiffCallback(List oldList, List newList) {
        super();
        Checks.checkNotNullParameter(oldList, "oldList");
        Checks.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Checks.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Elements are cast to InstructionItem, so a list holding anything else throws
        // ClassCastException. Two items with equal ids count as the same row even if other fields
        // differ; areContentsTheSame then decides whether that row must be redrawn.
        return Checks.areEqual(((InstructionItem) this.oldList.get(oldItemPosition)).id, ((InstructionItem) this.newList.get(newItemPosition)).id);
    }
}
