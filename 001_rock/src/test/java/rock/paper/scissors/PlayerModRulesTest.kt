package rock.paper.scissors

import android.widget.FrameLayout
import androidx.paging.PagingData
import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class PlayerModRulesTest {
    private fun mod(id: String) = PlayerModService.Mod(id, "存档$id", "1.0", null, "", "", PlayerModService.Mod.Time(0))

    private fun entry(id: String, active: Boolean, state: EntryState) = CacheEntry(id, "存档$id", "1.0", null, "", active, state)

    @Test
    fun aRowsBarTellsItsDownloadStateAndItsRecord() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = ModListAdapter(HostContext(activity)) { _, _ -> }
        val items = listOf(
            ItemData(mod("1")),
            ItemData(mod("2"), Waiting("2")),
            ItemData(mod("3"), ConnectingId("3")),
            ItemData(mod("4"), Downloading("4", 512, 2048)),
            ItemData(mod("5"), Downloaded("5"), entry("5", false, EntryState.NORMAL)),
            ItemData(mod("6"), Downloaded("6"), entry("6", true, EntryState.NORMAL)),
            ItemData(mod("7"), Downloaded("7"), entry("7", true, EntryState.DELETE)),
        )
        val job = MainScope().launch { adapter.submitData(PagingData.from(items)) }
        shadowOf(Looper.getMainLooper()).idle()
        val labels = items.indices.map { i ->
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as DelegatingHolder
            adapter.onBindViewHolder(holder, i)
            holder.delegate.progressBar.text
        }
        job.cancel()
        assertEquals(listOf("下载", "等待", "连接", "25%", "使用", "生效", "下载"), labels)
    }

    @Test
    fun theStripPutsAllFirstAndSelectsItForAPlaceOutsideIt() = runBlocking {
        val loaded = flow<LoadResult<List<CategoryItemData>>> {
            CategoryListLoader(LoadResult.Loaded(listOf(PlayerModService.Category("1", "角色"))), 5)
        }.first() as LoadResult.Loaded
        assertEquals(listOf("全部" to true, "角色" to false), loaded.data.map { it.category.name to it.isSelected })
    }

    @Test
    fun recordsAreKeyedByIdAndThoseMarkedDeletedLeaveTheManagersList() = runBlocking {
        val records = listOf(entry("1", false, EntryState.NORMAL), entry("2", false, EntryState.DELETE))
        var keyed: Any? = null
        var kept: Any? = null
        MenuProcessor(FlowCollector { keyed = it }, 6).emit(records)
        MenuProcessor(FlowCollector { kept = it }, 7).emit(records)
        assertEquals(setOf("1", "2"), (keyed as Map<*, *>).keys)
        assertEquals(listOf(records[0]), kept)
    }
}
