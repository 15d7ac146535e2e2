/*
 * Robolectric tests of the player-mods browser. They check the label each list row's bar shows for
 * its download state and record, and the category strip's first entry. They also check how
 * MenuProcessor kinds 6 and 7 handle download records, and FileDownloader against a local HTTP
 * server. The last test also checks that closing a FileStreamWriter keeps bytes written without a
 * flush.
 */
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
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import org.junit.Assert.assertThrows
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerModRulesTest {
    private fun mod(id: String) = PlayerModService.Mod(id, "存档$id", "1.0", null, "", "", PlayerModService.Mod.Time(0))

    private fun entry(id: String, active: Boolean, state: EntryState) = CacheEntry(id, "存档$id", "1.0", null, "", active, state)

    @Test
    fun aRowsBarTellsItsDownloadStateAndItsRecord() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = ModListAdapter(HostContext(activity)) { _, _ -> }
        // Labels follow the state: no state means 下载, waiting 等待, connecting 连接, 512 of 2048 bytes
        // 25%, a finished download with an inactive record 使用 and with an active one 生效. A record
        // marked DELETE counts as not downloaded, and a zero total shows 0% whatever was read.
        val items = listOf(
            ItemData(mod("1")),
            ItemData(mod("2"), Waiting("2")),
            ItemData(mod("3"), ConnectingId("3")),
            ItemData(mod("4"), Downloading("4", 512, 2048)),
            ItemData(mod("5"), Downloaded("5"), entry("5", false, EntryState.NORMAL)),
            ItemData(mod("6"), Downloaded("6"), entry("6", true, EntryState.NORMAL)),
            ItemData(mod("7"), Downloaded("7"), entry("7", true, EntryState.DELETE)),
            ItemData(mod("8"), Downloading("8", 0, 0)),
            ItemData(mod("9"), Downloading("9", 512, 0)),
        )
        // submitData does not return while the paging data lives, so it runs in its own job. The
        // main looper is drained to apply the list, and the job is cancelled after binding.
        val job = MainScope().launch { adapter.submitData(PagingData.from(items)) }
        shadowOf(Looper.getMainLooper()).idle()
        val labels = items.indices.map { i ->
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0) as DelegatingHolder
            adapter.onBindViewHolder(holder, i)
            holder.delegate.progressBar.text
        }
        job.cancel()
        assertEquals(listOf("下载", "等待", "连接", "25%", "使用", "生效", "下载", "0%", "0%"), labels)
    }

    @Test
    fun theStripPutsAllFirstAndSelectsItForAPlaceOutsideIt() = runBlocking {
        val loaded = flow<LoadResult<List<CategoryItemData>>> {
            // Place 5 lies outside the two-entry strip, so 全部, put first, is the selected entry.
            CategoryListLoader(LoadResult.Loaded(listOf(PlayerModService.Category("1", "角色"))), 5)
        }.first() as LoadResult.Loaded
        assertEquals(listOf("全部" to true, "角色" to false), loaded.data.map { it.category.name to it.isSelected })
    }

    @Test
    fun recordsAreKeyedByIdAndThoseMarkedDeletedLeaveTheManagersList() = runBlocking {
        val records = listOf(entry("1", false, EntryState.NORMAL), entry("2", false, EntryState.DELETE))
        var keyed: Any? = null
        var kept: Any? = null
        // Kind 6 keys every record by id, deleted ones included; kind 7 keeps only the records not
        // marked DELETE.
        MenuProcessor(FlowCollector { keyed = it }, 6).emit(records)
        MenuProcessor(FlowCollector { kept = it }, 7).emit(records)
        assertEquals(setOf("1", "2"), (keyed as Map<*, *>).keys)
        assertEquals(listOf(records[0]), kept)
    }

    @Test
    fun aDownloadTakesTheWholeBodyWithoutALengthHoweverLongItTakesAndAFailedOneThrows() = runBlocking {
        // 256 bytes are sent in 16 pieces of 16, one a second, so the download must keep reading
        // for about sixteen seconds.
        val body = "level 3 ".repeat(32)
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = Executors.newCachedThreadPool()
        // No length (chunked), a range honoured, and the body coming in 16 pieces a second apart.
        server.createContext("/save") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
            // A Range of bytes=a-b is served as the body from its start up to b inclusive; without
            // Range the whole body goes out.
            val part = body.substring(0, range?.get(1)?.toIntOrNull()?.plus(1) ?: body.length)
            // A length of 0 makes the server send the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(if (range == null) 200 else 206, 0)
            part.chunked(16).forEach { exchange.responseBody.write(it.toByteArray()); exchange.responseBody.flush(); Thread.sleep(1000) }
            exchange.close()
        }
        server.createContext("/busy") { exchange ->
            exchange.sendResponseHeaders(if (exchange.requestHeaders.containsKey("Range")) 503 else 200, -1)
            exchange.close()
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "save")
        try {
            FileDownloader(DownloadTask(url + "save", file.path, FlowCollector { }, mod("9"))).download()
            assertEquals(body, file.readText())
            assertThrows(Exception::class.java) {
                runBlocking { FileDownloader(DownloadTask(url + "busy", file.path, FlowCollector { }, mod("9"))).download() }
            }
        } finally {
            server.stop(0)
        }
        file.delete()
        // Bytes written but never flushed are in the file once use has closed the writer.
        FileStreamWriter(file).use { it.out.write("unflushed".toByteArray()) }
        assertEquals("unflushed", file.readText())
    }
}
