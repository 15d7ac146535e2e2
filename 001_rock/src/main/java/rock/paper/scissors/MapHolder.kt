/*
 * Shows one sub-menu of the store's config in a full-screen floating window. add stores the wanted
 * code and shows the window. The job started in onCreate combines the store's config with that
 * code, finds the matching sub-menu and puts its title and rows on screen. Taps on rows go into
 * clicks, MenuProcessor turns them into events, and ArchiveActionHandler acts on those events.
 */
package rock.paper.scissors

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The sub-menu window: ActivityHolder's card with back, the title of the sub-menu that add names,
 * minimize, and that sub-menu's rows, redrawn when the store changes. Its rows act as the main
 * menu's do; a sub-menu item in it opens nothing.
 */
class MapHolder(hostContext: HostContext) : BaseFloatingDialog(hostContext), ItemHolder, ScrollCallback {
    @JvmField val binding = ActivityHolder(hostContext)
    @JvmField val focusDelayer = FocusDelayer()
    @JvmField val adapter = ModUiConfigAdapter(hostContext, false, focusDelayer, this, this)
    @JvmField val clicks = MutableSharedFlow<Any?>(0, 64, BufferOverflow.DROP_OLDEST)
    @JvmField val events = MutableSharedFlow<Any?>(0, 64, BufferOverflow.DROP_OLDEST)
    /**
     * Null until add is first called, and filterNotNull holds the menu job back until then; when
     * several sub-menus share the code, the first one wins.
     */
    private val code = MutableStateFlow<String?>(null)

    init {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0))
        binding.panelView.adapter = adapter
        binding.leftIcon.setOnClickListener(ShowDialogClickListener(binding, 0))
        binding.minimizeIcon.setOnClickListener(ShowDialogClickListener(binding, 2))
    }

    override fun getBinding(): BaseHeaderView = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(-1, -1)
        ownerContext.launch {
            // Reruns whenever the config or the code changes. A config with no sub-menu of that
            // code is dropped by filterNotNull, so the rows already shown stay.
            AppHolder.itemStore().configState
                .combine(code.filterNotNull()) { config, code ->
                    (config as ModUiConfig?)?.subMenus?.firstOrNull { it.code == code }
                }
                .filterNotNull()
                .collect { menu ->
                    binding.titleView.text = menu.title
                    adapter.submitItems(menu.items)
                }
        }
        ownerContext.launch { clicks.collect(MenuProcessor(events, 5)) }
        ownerContext.launch { events.collect(ArchiveActionHandler(this@MapHolder, binding)) }
    }

    /** Shows the sub-menu whose code this is. */
    fun add(code: String) {
        this.code.value = code
        show()
    }

    override fun onItemClick(item: ModUiItem) {
        // Sub-menu items stop here. With DROP_OLDEST, tryEmit never fails or waits: past 64
        // pending taps the oldest is dropped, and a tap with no collector is lost.
        if (item !is ModUiConfig.SubMenuItem) clicks.tryEmit(item)
    }

    override fun scrollToItem(index: Int) = binding.panelView.scrollToPosition(index)

    override fun dismiss() {
        focusDelayer.clear()
        super.dismiss()
    }
}
