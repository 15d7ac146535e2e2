package rock.paper.scissors

import android.view.View
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * The player-mods browser's jobs: the category strip (CategoryListLoader) and the paged list of
 * archives, which a tab or a search loads anew, each row with its download state and record; the
 * overlay tells loading and an empty list.
 */
class ModListCallback(private val host: UrlHost, private val binding: ArchiveSearchHeaderView) {
    fun launchIn(scope: CoroutineScope) {
        val categories = flow<LoadResult<List<PlayerModService.Category>>> {
            emit(LoadResult.Loading)
            emit(LoadResult.Loaded(runCatching { PlayerModService.api.getCategories(host.gameId) }.getOrDefault(emptyList())))
        }
        val strip = categories.combine(host.categoryState) { loaded, current -> loaded to current }
            .transform<Pair<LoadResult<List<PlayerModService.Category>>, Int>, LoadResult<List<CategoryItemData>>> {
                CategoryListLoader(it.first, it.second)
            }
            .stateIn(scope, SharingStarted.Eagerly, LoadResult.Loading)
        scope.launch {
            strip.collect { if (it is LoadResult.Loaded) host.categoryListAdapter.submitList(it.data) }
        }
        scope.launch {
            strip.filterIsInstance<LoadResult.Loaded<List<CategoryItemData>>>()
                .map { loaded -> loaded.data.first { it.isSelected }.category.id }
                .combine(host.keyword) { categoryId, keyword -> categoryId to keyword }
                .distinctUntilChanged()
                .collectLatest { (categoryId, keyword) ->
                    // The pages are kept while the states change, so each change maps them anew.
                    coroutineScope {
                    Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { ModListSource(host.gameId, categoryId, keyword) }
                        .flow.cachedIn(this).combine(ModDownloads.states) { page, states -> page to states }
                        .combine(ModDownloads.entries) { (page, states), entries ->
                            // Each row gets its download state and record; an archive with a
                            // record and no state of this run shows as downloaded.
                            page.map { item ->
                                val entry = entries[item.mod.id]
                                item.copy(
                                    status = states[item.mod.id] as Identifier? ?: entry?.let { Downloaded(it.id) },
                                    entry = entry,
                                )
                            }
                        }
                        .collectLatest { host.modListAdapter.submitData(it) }
                    }
                }
        }
        scope.launch { ModDownloads.refresh() }
        scope.launch {
            host.modListAdapter.loadStateFlow.collect { states ->
                val loading = states.refresh is LoadState.Loading
                binding.emptyContainer.visibility =
                    if (loading || host.modListAdapter.itemCount == 0) View.VISIBLE else View.GONE
                binding.emptyText.text = if (loading) "加载中..." else "暂无存档"
            }
        }
    }
}
