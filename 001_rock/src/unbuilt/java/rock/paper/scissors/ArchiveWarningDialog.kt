package rock.paper.scissors

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Each kind fixes the expected type of target and of emitted values; a mismatch throws
 * ClassCastException in emit.
 */
class ArchiveWarningDialog(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    /**
     * Kind 0, so emit will cast the channel to EventSink.
     */
    constructor(channel: ModChannel) : this(0, channel)

    /**
     * 模组未下载时开始下载；存档项则删除存档，或在使用存档前弹窗确认
     */
    suspend fun showArchiveDialog(item: ModItem) {
        when (item.state) {
            // A null state counts as not yet downloaded; the file goes to the path ModDownloads
            // gives for the mod id.
            null, is DownloadableState -> {
                val mod = item.mod
                val downloadUrl = mod.downloadUrl
                val absolutePath = ModDownloads.fileFor(mod.id).absolutePath
                Downloader.download(
                    DownloadTask(
                        downloadUrl,
                        absolutePath,
                        ModDownloads.listener,
                        mod
                    )
                )
            }

            is ArchiveWarningContinuation -> {
                val archive = item.archive ?: return
                // This branch is reached through kind 5, so target must be an ArchiveHost.
                val host = target as ArchiveHost
                if (archive.action == MenuEntry.DELETE) {
                    // Deletion runs on IO and returns without any confirmation dialog.
                    withContext(Dispatchers.IO) { SaveArchiveRepository.delete(archive) }
                    return
                }
                // 当前正在使用的存档，无需再次确认
                if (archive.isCurrent) {
                    return
                }
                // Prepare runs before the dialog is shown, so it has already run even if the user
                // cancels.
                withContext(Dispatchers.IO) { SaveArchiveRepository.prepare(archive) }
                // 弹窗确认，等待用户点击"使用"后继续
                suspendCancellableCoroutine<Unit> { continuation ->
                    val activity = host.activity
                    // Only the first ConfirmDialog belonging to this activity is reused.
                    val iterator = DialogManager.dialogsOf(activity)
                    var existing: Any? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if ((next as BaseDialog).activity == activity && next is ConfirmDialog) {
                            existing = next
                            break
                        }
                    }
                    // 复用该页面已有的确认弹窗，没有则反射创建
                    val dialog = existing as? ConfirmDialog
                        ?: ConfirmDialog::class.java.getConstructor(BaseActivity::class.java)
                            .newInstance(activity)
                    val binding = dialog.binding.value as ConfirmDialogBinding
                    binding.title.text = "\u63d0\u793a"
                    val content = binding.content
                    val string = SpannableString("\u4f7f\u7528\u5b58\u6863\u540e\uff0c\u5c06\u4f1a\u8986\u76d6\u76f8\u5173\u6e38\u620f\u8fdb\u5ea6\uff0c\u82e5\u60a8\u60f3\u4fdd\u7559\u81ea\u5df1\u7684\u6e38\u620f\u6570\u636e\uff0c\u8bf7\u5148\u4e0a\u4f20\u5b58\u6863\u4fdd\u5b58\u81f3\u672c\u5730\u540e\u5728\u4f7f\u7528\n\u8bf4\u660e\uff1a\u4f7f\u7528\u5b58\u6863\u9700\u91cd\u542f\u6e38\u620f")
                    // 46 and 58 are character offsets into the text above, so rewording it means
                    // recomputing them. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    string.setSpan(ForegroundColorSpan(Color.parseColor("#FF1383EB")), 46, 58, 33)
                    content.text = string
                    (binding.cancelButton.root as TextView).text = "\u53d6\u6d88"
                    (binding.confirmButton.root as TextView).text = "\u4f7f\u7528"
                    dialog.onCancel = ConfirmDialogAction(0, binding)
                    // Only the confirm action holds the continuation; cancel gets the binding
                    // instead.
                    dialog.onConfirm = ConfirmDialogAction(1, continuation)
                    dialog.show()
                }
            }

            else -> return
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as EventSink).send(value)

            1 -> (target as UnitHandler).onUnit(value as Unit)

            2 -> {
                val event = value as ModEvent
                val handler = target as ModEventHandler
                // Emit suspends until the handler finishes on its own dispatcher.
                withContext(handler.dispatcher) { handler.handle(event) }
            }

            3 -> {
                val config = value as ModUiConfig?
                val state = (target as ModUiConfigStore).state
                // If another writer changes the state between the read and this call, the set
                // fails and this config is not applied.
                state.compareAndSet(state.value, config)
            }

            4 -> {
                val panelState = value as PanelState
                val panel = target as CommandPanelController
                when (panelState) {
                    // The panel is hidden, and exactly one of the active and inactive views shows,
                    // chosen by isActive.
                    PanelState.HIDDEN -> {
                        panel.commandPanel?.visibility = View.GONE
                        if (panel.isActive) {
                            panel.activeView?.visibility = View.VISIBLE
                            panel.inactiveView?.visibility = View.GONE
                        } else {
                            panel.activeView?.visibility = View.GONE
                            panel.inactiveView?.visibility = View.VISIBLE
                        }
                    }

                    PanelState.COLLAPSED -> {
                        panel.commandPanel?.visibility = View.VISIBLE
                        panel.activeView?.visibility = View.GONE
                        panel.inactiveView?.visibility = View.GONE
                        // Collapsed and expanded differ only in arrow angle (0 vs 90) and label.
                        panel.arrow?.rotation = 0.0f
                        panel.toggleLabel?.text = "\u6307\u4ee4"
                    }

                    PanelState.EXPANDED -> {
                        panel.commandPanel?.visibility = View.VISIBLE
                        panel.activeView?.visibility = View.GONE
                        panel.inactiveView?.visibility = View.GONE
                        panel.arrow?.rotation = 90.0f
                        panel.toggleLabel?.text = "\u6536\u8d77"
                    }
                }
            }

            5 -> showArchiveDialog(value as ModItem)

            else -> {
                // Any non-String value throws here. The string itself is unused and only triggers
                // a refresh.
                value as String
                (target as QueryObserver).list.refresh()
            }
        }
    }
}
