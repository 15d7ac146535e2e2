/*
 * Answers list-diff queries for a ListDiffRequest by comparing items at old and new positions.
 * Nulls are handled specially, and non-null pairs go to the Checks object held in its config.
 */
package rock.paper.scissors;

public final class ListDiffCallback extends DiffCallback {
    public final ListDiffRequest data;

    public ListDiffCallback(ListDiffRequest data) {
        this.data = data;
    }

    /**
     * Two nulls count as equal contents, and a null beside a non-null item does not; otherwise
     * isSameContent decides.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListDiffRequest request = this.data;
        Object item = request.oldList.get(oldItemPosition);
        Object item2 = request.newList.get(newItemPosition);
        if (item == null || item2 == null) {
            return item == null && item2 == null;
        } else {
            return ((Checks) request.config.holder.checks).isSameContent(item, item2);
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListDiffRequest request = this.data;
        Object item = request.oldList.get(oldItemPosition);
        Object item2 = request.newList.get(newItemPosition);
        // Two nulls are the same item; a null and a non-null item never are.
        if (item != null && item2 != null) {
            return ((Checks) request.config.holder.checks).isSameItem(item, item2);
        }
        if (item == null && item2 == null) {
            return true;
        }
        return false;
    }

    /**
     * A pair containing any null throws AssertionError; otherwise the result is always null.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ListDiffRequest request = this.data;
        Object item = request.oldList.get(oldItemPosition);
        Object item2 = request.newList.get(newItemPosition);
        if (item != null && item2 != null) {
            // only ensures the item callback is present; no payload is produced
            ((Checks) request.config.holder.checks).getClass();
            return null;
        }
        throw new AssertionError();
    }

    /**
     * Sizes come straight from the request's lists, so those lists must not change while a diff
     * runs.
     */
    @Override
    public int getNewListSize() {
        return this.data.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.data.oldList.size();
    }
}
