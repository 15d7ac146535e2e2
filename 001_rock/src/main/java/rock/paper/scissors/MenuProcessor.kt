/*
 * Wraps a downstream FlowCollector and, depending on the integer mode fixed at construction,
 * filters, reorders, accumulates or reacts to each upstream value before emitting results. Modes 2
 * and 7 filter, mode 3 rebuilds item order in the main menu and in every submenu, mode 4 merges an
 * entry into the shared StateRegistry map, and mode 6 indexes entries by id. Mode 5 handles a
 * clicked UI item by updating the item store, dispatching its JSON and logging, and for game saves
 * it emits start and finish events around IO work. Any other mode forwards non-null values
 * unchanged. Modes 2 through 7 cast the value without checking it first, so a value of the wrong
 * class for the mode throws.
 */
package rock.paper.scissors

import android.os.SystemClock
import com.solvoza.mod.core.moduiconfig.ClickAction
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiItem
import com.solvoza.mod.core.statistics.SlsLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Applies the transformation selected by [state] to each value before passing it on to [delegate].
class MenuProcessor(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val state: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(`value`: Any?) {
        when (this.state) {
            2 -> {
                val input = `value` as ModUiConfig
                // Forwards the config only when it is disabled and its menu has at least one item.
                // A null menu makes the item list null, which counts as empty, so that config is
                // dropped.
                if (!input.enabled && !input.menu?.items.isNullOrEmpty()) delegate.emit(`value`)
            }

            3 -> {
                val input = `value` as ModUiConfig
                val menu = input.menu
                // Items with itemIndex -1 keep their order; the others are inserted at their itemIndex.
                val moreMenu = if (menu != null) {
                    // filter keeps the original relative order of the items that have itemIndex
                    // -1, so they form the base list that the other items are inserted into.
                    val moreItems = menu.items.filter { it.itemIndex == -1 }.toMutableList()
                    for (item in menu.items.filter { it.itemIndex != -1 }.sortedBy { it.itemIndex }) {
                        // Indexes past the end append, and negative ones other than -1 go to index
                        // 0. With [A, B] kept, itemIndex 1 lands between them and 5 lands at index
                        // 2. Ascending order means later inserts can shift items placed earlier.
                        var index = if (item.itemIndex < moreItems.size) item.itemIndex else moreItems.lastIndex + 1
                        if (index < 0) index = 0
                        moreItems.add(index, item)
                    }
                    // copy replaces only the items list and keeps every other field of the menu.
                    menu.copy(items = moreItems)
                } else null
                // A null subMenus stays null. Otherwise each submenu gets the same insertion rule
                // as the main menu.
                val subMenus = input.subMenus?.map {
                    val subItems = it.items.filter { item -> item.itemIndex == -1 }.toMutableList()
                    for (item in it.items.filter { item -> item.itemIndex != -1 }.sortedBy { item -> item.itemIndex }) {
                        var index = if (item.itemIndex < subItems.size) item.itemIndex else subItems.lastIndex + 1
                        if (index < 0) index = 0
                        subItems.add(index, item)
                    }
                    // Passing title and code back unchanged means only the items list differs in
                    // the copy.
                    it.copy(
                        title = it.title,
                        code = it.code,
                        items = subItems
                    )
                }
                delegate.emit(input.copy(menu = moreMenu, subMenus = subMenus))
            }

            4 -> {
                val input = `value` as StateEntry
                val entries = StateRegistry.entries
                // StateRegistry.entries is shared and accumulates across emissions, so a later
                // entry with the same key overwrites the earlier one.
                entries[input.key()] = input
                // toMap emits a new map, so later writes to the registry do not change a map
                // already sent downstream.
                delegate.emit(entries.toMap())
            }

            5 -> {
                when (val item = `value` as ModUiItem) {
                    is ModUiConfig.SwitchItem -> if (AppHolder.itemStore().replaceItem(item)) {
                        // Runs only when replaceItem returns true. Otherwise the switch produces
                        // no dispatch and no log.
                        AppHolder.ensureInitialized()
                        ItemEventBridge.dispatch(
                            JsonProvider.moshi().adapter(ModUiConfig.SwitchItem::class.java).toJson(item)
                        )
                        // The logged value is one of two fixed labels, chosen by the switch's
                        // state.
                        SlsLog.addLogAsync(ItemClickEvent(item.name, if (item.state) "\u5f00\u542f" else "\u5173\u95ed"))
                    }

                    is ModUiConfig.ButtonItem -> {
                        AppHolder.ensureInitialized()
                        ItemEventBridge.dispatch(
                            JsonProvider.moshi().adapter(ModUiConfig.ButtonItem::class.java).toJson(item)
                        )
                        // Empty button text is logged as "+" so the log entry always has a value.
                        SlsLog.addLogAsync(ItemClickEvent(item.name, item.text.ifEmpty { "+" }))
                    }

                    is ModUiConfig.LinkButtonItem -> {
                        // Action codes of zero or below emit no link event. A positive code that no
                        // ClickAction matches falls back to NONE.
                        if (item.action > 0) {
                            val action = ClickAction.values().firstOrNull { it.code == item.action } ?: ClickAction.NONE
                            delegate.emit(OpenLinkEvent(action, item.uri))
                        }
                        AppHolder.ensureInitialized()
                        ItemEventBridge.dispatch(
                            JsonProvider.moshi().adapter(ModUiConfig.LinkButtonItem::class.java).toJson(item)
                        )
                        SlsLog.addLogAsync(ItemClickEvent(item.name, item.text.ifEmpty { "+" }))
                    }

                    is ModUiConfig.DebugButtonItem -> {
                        AppHolder.ensureInitialized()
                        ItemEventBridge.dispatch(
                            JsonProvider.moshi().adapter(ModUiConfig.DebugButtonItem::class.java).toJson(item)
                        )
                        SlsLog.addLogAsync(ItemClickEvent(item.name, item.text.ifEmpty { "+" }))
                    }

                    is ModUiConfig.SeekBarItem -> if (AppHolder.itemStore().replaceItem(item)) {
                        AppHolder.ensureInitialized()
                        ItemEventBridge.dispatch(
                            JsonProvider.moshi().adapter(ModUiConfig.SeekBarItem::class.java).toJson(item)
                        )
                        SlsLog.addLogAsync(ItemClickEvent(item.name, item.progress.toString()))
                    }

                    is ModUiConfig.GameSaveItem -> {
                        // Started is emitted before the save or restore work begins, so downstream
                        // can show progress while the IO call suspends.
                        delegate.emit(GameSaveStarted(item))
                        val start = SystemClock.elapsedRealtime()
                        // isRestore selects both the operation and which button text is logged.
                        // The boolean returned from the IO dispatcher becomes success.
                        val success = if (item.isRestore) {
                            SlsLog.addLogAsync(ItemClickEvent(item.name, item.loadButtonText))
                            withContext(Dispatchers.IO) { GameSaveManager.restore(item) }
                        } else {
                            SlsLog.addLogAsync(ItemClickEvent(item.name, item.saveButtonText))
                            withContext(Dispatchers.IO) { GameSaveManager.save(item) }
                        }
                        // Keep the progress state visible for at least this many milliseconds.
                        val minDuration = 1400
                        val elapsed = SystemClock.elapsedRealtime() - start
                        // For example, if the work took 300 ms, the code delays 1100 ms more. If
                        // it took 2000 ms, it does not delay.
                        if (elapsed < minDuration) delay(minDuration - elapsed)
                        // Finished is always emitted after the minimum display time, carrying the
                        // item and whether the operation succeeded.
                        delegate.emit(GameSaveFinished(item, success))
                    }

                    is ModUiConfig.SubMenuItem -> SlsLog.addLogAsync(ItemClickEvent(item.name, item.text))

                    is ModUiConfig.StateLabelItem, is ModUiConfig.SubMenuPlayerModItem -> Unit
                }
            }

            6 -> {
                // The unchecked cast verifies only that the value is a List. The element type is
                // checked only when each entry is read.
                val changes = `value` as List<CacheEntry>
                // With duplicate ids, the later record replaces the earlier one in the map.
                delegate.emit(changes.associateBy { it.id })
            }

            7 -> {
                val changes = `value` as List<CacheEntry>
                // Drops entries whose state is DELETE and keeps the remaining entries in their
                // original order.
                delegate.emit(changes.filter { it.state != EntryState.DELETE })
            }

            else -> {
                // Null values are dropped here and never reach the delegate.
                if (`value` != null) delegate.emit(`value`)
            }
        }
    }
}
