package rock.paper.scissors

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each kind fixes the expected type of target and of emitted values; a mismatch throws
 * ClassCastException in emit. Kind 5 takes the taps on the player-mods browser's rows.
 */
class ArchiveWarningDialog(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    /**
     * 模组未下载时开始下载；存档项则删除存档，或在使用存档前弹窗确认
     */
    suspend fun showArchiveDialog(item: ItemData) {
        when (item.status) {
            // A null state counts as not yet downloaded; the file goes to the path ModDownloads
            // gives for the mod id.
            null, is NotDownloaded -> {
                val mod = item.mod
                val downloadUrl = mod.downloadUrl
                val absolutePath = ModDownloads.fileFor(mod.id).absolutePath
                ModDownloads.download(
                    DownloadTask(
                        downloadUrl,
                        absolutePath,
                        ModDownloads.listener,
                        mod
                    )
                )
            }

            is Downloaded -> {
                val archive = item.entry ?: return
                // This branch is reached through kind 5, so target must be the browser, UrlHost.
                val host = target as UrlHost
                if (archive.state == EntryState.DELETE) {
                    // Deletion returns without any confirmation dialog.
                    ModDownloads.delete(archive).join()
                    return
                }
                // 当前正在使用的存档，无需再次确认
                if (archive.active) {
                    return
                }
                // 弹窗确认，等待用户点击"使用"后继续
                val confirmed = suspendCancellableCoroutine<Boolean> { continuation ->
                    val activity = host.hostContext
                    // 复用该页面已有的确认弹窗，没有则新建
                    val dialog = AppHolder.getRegistry().find(activity, ConfirmDialog::class.java)
                        ?: ConfirmDialog(activity)
                    val binding = dialog.binding
                    binding.title.text = "\u63d0\u793a"
                    val content = binding.content
                    val string = SpannableString("\u4f7f\u7528\u5b58\u6863\u540e\uff0c\u5c06\u4f1a\u8986\u76d6\u76f8\u5173\u6e38\u620f\u8fdb\u5ea6\uff0c\u82e5\u60a8\u60f3\u4fdd\u7559\u81ea\u5df1\u7684\u6e38\u620f\u6570\u636e\uff0c\u8bf7\u5148\u4e0a\u4f20\u5b58\u6863\u4fdd\u5b58\u81f3\u672c\u5730\u540e\u5728\u4f7f\u7528\n\u8bf4\u660e\uff1a\u4f7f\u7528\u5b58\u6863\u9700\u91cd\u542f\u6e38\u620f")
                    // 46 and 58 are character offsets into the text above, so rewording it means
                    // recomputing them.
                    string.setSpan(ForegroundColorSpan(Color.parseColor("#FF1383EB")), 46, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content.text = string
                    binding.cancelButton.text = "\u53d6\u6d88"
                    binding.confirmButton.text = "\u4f7f\u7528"
                    // Either button closes the window; only 使用 goes on to use the archive.
                    dialog.onCancel = Runnable { dialog.dismiss(); continuation.resume(false) }
                    dialog.onConfirm = Runnable { dialog.dismiss(); continuation.resume(true) }
                    dialog.show()
                }
                if (confirmed) {
                    ModDownloads.use(archive).join()
                }
            }

            else -> return
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> showArchiveDialog(value as ItemData)
        }
    }
}
