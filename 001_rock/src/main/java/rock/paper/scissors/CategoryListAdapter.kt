/*
 * A RecyclerView ListAdapter of CategoryItemData. Items with the same category id count as the
 * same tab, and a tab is redrawn when any field differs. Each bound tab shows the category name,
 * blue and bold when selected, grey and plain otherwise. Taps are reported through onSelect with
 * the tab's position.
 */
package rock.paper.scissors

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The player-mods browser's category strip: a tab per category; a tap selects the tab's place. */
class CategoryListAdapter(private val context: HostContext, private val onSelect: (Int) -> Unit) :
    ListAdapter<CategoryItemData, CategoryListAdapter.TabHolder>(object : DiffUtil.ItemCallback<CategoryItemData>() {
        override fun areItemsTheSame(old: CategoryItemData, new: CategoryItemData) = old.category.id == new.category.id

        override fun areContentsTheSame(old: CategoryItemData, new: CategoryItemData) = old == new
    }) {
    class TabHolder(@JvmField val tab: CategoryTabView) : RecyclerView.ViewHolder(tab.container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TabHolder(CategoryTabView(context))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = getItem(position)
        holder.tab.label.text = item.category.name
        holder.tab.label.setTextColor(Color.parseColor(if (item.isSelected) "#FF2496FF" else "#FF999999"))
        holder.tab.label.typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        /**
         * bindingAdapterPosition is read at tap time, not captured from position, so the index
         * stays right after the list shifts. It can be NO_POSITION (-1) for a tab that was just
         * removed.
         */
        holder.tab.container.setOnClickListener { onSelect(holder.bindingAdapterPosition) }
    }
}
