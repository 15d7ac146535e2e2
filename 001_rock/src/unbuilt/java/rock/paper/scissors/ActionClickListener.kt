/*
 * Handles view clicks by branching on a numeric type code, casting payload and extra to the two
 * objects that branch expects. Type 0 copies an instruction's text to the clipboard. Type 1 shows
 * an activity's dialog and launches a coroutine block. Type 2 toggles a switch item, 3 reports a
 * holder position, 4 opens a notepad dialog and 5 passes item data to a popup handler. Any other
 * code runs the update flow. A type that does not match the objects passed at construction makes
 * the casts throw ClassCastException.
 */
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

class ActionClickListener(
    val payload: Any?,
    val type: Int,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = payload as InstructionAdapter
                val formatter = extra as InstructionFormatter
                // The index is the formatter's position within its selector; if the item at that
                // index is null, let skips the copy and the toast.
                val instruction = adapter.items[formatter.selector?.indexOf(formatter) ?: -1]
                instruction?.let {
                    val clipboard = Checks.context().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The app's package name serves as the clip label.
                    val clip = ClipData.newPlainText(Checks.context().packageName, it.text)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(ContextHolder.context, "${it.title} 指令已复制", Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                val menuView = payload as ClickOwner
                val menuEntry = extra as DialogEntry
                val owner = menuView.activity

                // Reuse an open dialog of this activity, otherwise create one
                val dialog = ActivityUtils.categories(owner).asSequence().firstOrNull {
                    // A dialog is reused only if its type equals the owner activity and it is an
                    // ItemHolder; otherwise a new one is built reflectively through its
                    // HostActivity constructor.
                    it.type == owner && it is ItemHolder
                } as? ItemHolder ?: (ItemHolder::class.java.getConstructor(HostActivity::class.java).newInstance(owner))
                
                dialog.show()

                // The launch runs only after the dialog is shown, with menuEntry.owner as the
                // first argument.
                Checks.launch(
                    menuEntry.owner, 
                    null, 
                    0, 
                    CoroutineBlock(2, null), 
                    3
                )
            }

            2 -> {
                val adapter = payload as ModMenuAdapter
                val item = extra as ModUiConfig.SwitchItem
                // The item is not changed in place; the handler gets a copy with enabled inverted,
                // so enabled true yields a copy with false.
                adapter.handler.invoke(item.copy(enabled = !item.enabled))
            }

            3 -> {
                val adapter = payload as ClickAdapter
                val holder = extra as ItemViewHolder
                // The position is read at click time, not captured when the listener was built.
                adapter.onItemClick.invoke(holder.position())
            }

            4 -> {
                val menu = payload as BuiltInModulesDialog
                val entry = extra as ModuleEntry
                // Null or empty filter text opens nothing.
                menu.filterText?.let {
                    if (it.isNotEmpty()) {
                        // The same reuse-or-create lookup as branch 1, keyed on the entry's
                        // activity and NotepadDialog.
                        val notepad = ActivityUtils.categories(entry.activity).asSequence().firstOrNull { 
                            it.type == entry.activity && it is NotepadDialog 
                        } as? NotepadDialog ?: NotepadDialog::class.java.getConstructor(HostActivity::class.java).newInstance(entry.activity)
                        
                        notepad.filterText = menu.filterText ?: ""
                        notepad.show()
                    }
                }
            }

            5 -> {
                val popupPromo = payload as PromoPopup
                val data = extra as ItemData
                popupPromo.handler.invoke(data)
            }

            else -> {
                val dialog = payload as UpdateDialog
                val config = extra as UpdateConfig
                val downloadUrl = config.url
                val context = dialog.activity

                // With flag 1, the update hint preference is set before any navigation is tried.
                if (dialog.flag == 1) {
                    PreferenceStore.of("update_settings").preferences
                        .edit().putBoolean("show_hint_update", true).apply()
                }

                try {
                    // There are three outcomes: if the checked package is installed, the web page
                    // opens; if not, but getApplicationInfo reports it enabled, a custom-scheme
                    // link built from the download URL's path segments opens; otherwise the same
                    // web page opens.
                    val intent = if (Checks.isInstalled("com.gh.gamecenter")) {
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://and-static.ghzs66.com/page/dj-download/index.html")
                        )
                    } else if (Checks.context().packageManager.run {
                            try {
                                // NameNotFoundException means the package is absent, so it is
                                // treated as not enabled.
                                getApplicationInfo("com.gh.gamecenter", 0).enabled
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                        }) {
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("ghzhushou://game/${ListUtils.join(Uri.parse(downloadUrl).pathSegments)}")
                        ).apply {
                            addCategory("android.intent.category.BROWSABLE")
                            addCategory("android.intent.category.DEFAULT")
                        }
                    } else {
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://and-static.ghzs66.com/page/dj-download/index.html")
                        )
                    }

                    // Any Throwable from this check or from startActivity skips straight to the
                    // clipboard fallback.
                    Checks.startIntentCheck(intent)
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK
                    context.activity.startActivity(intent.addFlags(268435456))
                } catch (e: Throwable) {
                    // The fallback copies the raw download URL with an empty label, and the toast
                    // tells the user that navigation failed and the link was copied.
                    ClipData.newPlainText("", downloadUrl).apply {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(this)
                    }
                    Toast.makeText(
                        context.applicationContext, "跳转链接失败，已复制下载链接到粘贴板", Toast.LENGTH_LONG
                    ).show()
                }

                // The button label is reset whether navigation succeeded or fell back.
                dialog.update("立即更新")
                return
            }
        }
    }
}
