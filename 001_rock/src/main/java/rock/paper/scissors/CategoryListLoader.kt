/*
 * Emits the category list as it stands while loading; once loaded, it puts a fixed category at
 * index 0 and marks only the entry at currentCategory as selected.
 */
package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService.Category
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<LoadResult<List<CategoryItemData>>>.CategoryListLoader(
    categories: LoadResult<List<Category>>,
    currentCategory: Int
) {
    val result: LoadResult<List<CategoryItemData>> = when (categories) {
        is LoadResult.Loading -> categories
        is LoadResult.Loaded -> {
            val cloneList = categories.data.toMutableList()
            cloneList.add(0, Category("", "全部"))
            // Indices cover the list with the added entry. With 3 loaded categories, 4 items
            // exist: 5 or -1 selects index 0, and 2 selects index 2.
            val tempCategory =
                if (!IntRange(0, cloneList.size - 1).contains(currentCategory)) 0 else currentCategory
            val mData = cloneList.mapIndexed { i, cardCategory ->
                CategoryItemData(i == tempCategory, cardCategory)
            }
            LoadResult.Loaded(mData)
        }
    }
    emit(result)
}
