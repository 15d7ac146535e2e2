package rock.paper.scissors

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solvoza.mod.core.playermod.PlayerModService

/** The archives of a game in a category (all with an empty id) whose names hold keyword, by page. */
class ModListSource(
    private val gameId: String,
    private val categoryId: String,
    private val keyword: String,
) : PagingSource<Int, ItemData>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemData> = try {
        val page = params.key ?: 1
        val mods = PlayerModService.api.searchMods(gameId, categoryId, keyword, page, params.loadSize)
        LoadResult.Page(mods.map { ItemData(it) }, if (page == 1) null else page - 1, if (mods.isEmpty()) null else page + 1)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, ItemData>): Int? = null
}
