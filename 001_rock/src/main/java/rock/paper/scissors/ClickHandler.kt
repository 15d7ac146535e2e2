package rock.paper.scissors

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.updateconfig.UpdateConfig
import com.solvoza.mod.dialog.instruction.InstructionItem

/**
 * Click listener shared by several views; [actionType] selects the action,
 * [target] and [data] are the objects that action works on.
 */
class ClickHandler(val target: Any, val actionType: Int, val data: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any actionType other than 0 to 5 runs the update action, so a new action needs its own
        // branch.
        when (actionType) {
            // copy the instruction's command to the clipboard
            0 -> {
            val adapter = target as InstructionAdapter
            val holder = data as ItemViewHolder
            val index = holder.bindingAdapterPosition
            // A holder that is not bound gives index -1, which finds no item: the click ends with
            // no copy and no toast, as for a null item.
            val item = adapter.items.getOrNull(index) as InstructionItem? ?: return
            val cm = AppHolder.appContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                AppHolder.appContext.packageName,
                item.command
            )
            cm.setPrimaryClip(clip)
            Toast.makeText(AppHolder.appContext, "${item.name} 指令已复制", Toast.LENGTH_LONG).show()
            }
            // show the instruction dialog of this host, creating it if needed
            1 -> {
            val dialogBinding = target as DialogBinding
            val popup = data as PopupDialog

            val registry = AppHolder.getRegistry()
            val hostContext = dialogBinding.appContext
            val existing = registry.getDialogs(hostContext).firstOrNull {
                it.hostContext == hostContext && it is InstructionDialog
            }
            val otherDialog = if (existing is InstructionDialog) existing else null
            // The dialog already registered for this host is reused. Otherwise one is built
            // through its HostContext constructor, and any failure there propagates out of
            // onClick.
            val dialog = otherDialog ?: InstructionDialog::class.java.getConstructor(HostContext::class.java).newInstance(hostContext)
            dialog.show()

            val msg = DialogMessage(2, null)
            Checks.launch(popup.ownerContext, null, 0, msg, 3)
            }
            // toggle the switch item
            2 -> {
            val adapter = target as ModUiConfigAdapter
            val item = data as ModUiConfig.SwitchItem
            // The item is copied with state inverted, so true becomes false, and all other
            // fields are carried over.
            adapter.secondaryHolder?.onItemClick(
                item.copy(state = !item.state)
            )
            }
            // pass the holder's position on
            3 -> {
            val adapter = target as SwitchListHost
            val holder = data as ViewHolderHost
            val pos = holder.getPosition()

            adapter.switchHost.update(pos)
            }
            // open the tutorial dialog with the url, if there is one
            4 -> {
            val browser = target as UrlHost
            val header = data as ArchiveSearchHeaderView
            val url = browser.url
            // A null or empty url returns before any tutorial dialog is looked up or created.
            if (url == null || url.length <= 0) return
            val registry = AppHolder.getRegistry()
            val hostContext = header.appContext
            val existing = registry.getDialogs(hostContext).firstOrNull {
                it.hostContext == hostContext && it is TutorialDialog
            }
            val otherDialog = if (existing is TutorialDialog) existing else null
            val tutorial = otherDialog ?: TutorialDialog::class.java.getConstructor(HostContext::class.java).newInstance(hostContext)
            tutorial.url = browser.url ?: ""
            tutorial.show()
            }
            // pass the item data on
            5 -> {
            val itemView = target as SwitchItemHost
            val itemData = data as SwitchItemData
            itemView.targetHost.update(itemData)
            }
            // open the update download, falling back to copying the link
            else -> {
            val updateDialog = target as HintDialog
            val config = data as UpdateConfig

            val url = config.url
            val host = updateDialog.hostContext
            val mode = updateDialog.mode

            // Mode 1 stores the hint preference before any launch is attempted, so it is saved
            // even if the launch fails.
            if (mode == 1) {
                PrefsStore.getInstance("update_settings").preferences
                    .edit().putBoolean("show_hint_update", true).apply()
            }

            try {
                var intent: Intent? = null
                // The scheme link is only built when isAppInstalled is false but the package
                // manager still reports the package as enabled. A package that is not found counts
                // as disabled.
                if (!AppHolder.isAppInstalled("com.gh.gamecenter")) {
                    val pm = AppHolder.appContext.packageManager
                    val appEnabled = try {
                        pm.getApplicationInfo("com.gh.gamecenter", 0).enabled
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (appEnabled) {
                        val path = Uri.parse(url).pathSegments
                        val scheme = Uri.parse("ghzhushou://game/" + path.joinToString("/"))
                        intent = Intent("android.intent.action.VIEW", scheme)
                            .addCategory("android.intent.category.BROWSABLE")
                            .addCategory("android.intent.category.DEFAULT")
                    }
                }
                // The fixed web page is used whenever no scheme intent was built.
                if (intent == null) {
                    val webUrl = Uri.parse("https://and-static.ghzs66.com/page/dj-download/index.html")
                    intent = Intent("android.intent.action.VIEW", webUrl)
                }
                // NEW_TASK is added to every intent launched here.
                host.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (t: Throwable) {
                val clip = ClipData.newPlainText("", url)
                val cm = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(clip)
                Toast.makeText(host.applicationContext,
                    "跳转链接失败，已复制下载链接到粘贴板", Toast.LENGTH_LONG).show()
            }
            // The hint is shown after both the success and the failure path.
            updateDialog.showHint("立即更新")
            }
        }
    }
}
