/*
 * Robolectric tests of the mod menu rules. They check which link codes MenuProcessor turns into
 * OpenLinkEvents, how seek bar values are labelled, and how the seek bar's buttons change progress
 * and state. They also check how items are reordered by itemIndex and which JSON menus
 * MenuConfigParser rejects or tidies.
 */
package rock.paper.scissors

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.solvoza.mod.core.moduiconfig.ClickAction
import com.solvoza.mod.core.moduiconfig.MenuConfigParser
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuRulesTest {
    /**
     * A seek bar of max 10 that is switched on, with two rules: a one-point rule at 5 without a
     * prefix, and an x-prefixed rule over 0 to 8.
     */
    private fun seekBar(progress: Int, state: Boolean = true) = ModUiConfig.SeekBarItem(
        1, "seekbar", -1, "speed", "速度", 10, progress, state, "开启", "暂停",
        listOf(
            ModUiConfig.SeekBarItem.Rule("", 5, 5, 0.0, 0.0),
            ModUiConfig.SeekBarItem.Rule("x", 0, 8, 0.0, 0.5),
        ),
    )

    private fun link(action: Int) =
        ModUiConfig.LinkButtonItem(2, "link_button", -1, "help", "说明", "", "https://webgame.example/help", action)

    @Test
    fun linkCodesAboveZeroAskForTheLinkAndOnlyKnownCodesNameAnAction() = runBlocking {
        val events = mutableListOf<Any?>()
        // Kind 5 handles link items: code 0 gives no event, 1 opens the browser, and 7, though
        // unknown, still passes the link on with NONE.
        val processor = MenuProcessor(FlowCollector { events.add(it) }, 5)
        processor.emit(link(0))
        processor.emit(link(1))
        processor.emit(link(7))
        assertEquals(
            listOf(
                OpenLinkEvent(ClickAction.BROWSER, "https://webgame.example/help"),
                OpenLinkEvent(ClickAction.NONE, "https://webgame.example/help"),
            ),
            events,
        )
    }

    @Test
    fun seekBarValuesCountFromTheAnchorRuleAndShowNothingOutsideTheRules() {
        // Progress 8 falls in the x rule and shows x1.5, 5 is the first rule's single point and
        // shows 0, 3 shows x1, and 9 lies outside both rules and gets an empty label.
        assertEquals("x1.5", ModUiConfigAdapter.formatSeekValue(seekBar(0), 8))
        assertEquals("0", ModUiConfigAdapter.formatSeekValue(seekBar(0), 5))
        assertEquals("x1", ModUiConfigAdapter.formatSeekValue(seekBar(0), 3))
        assertEquals("", ModUiConfigAdapter.formatSeekValue(seekBar(0), 9))
    }

    @Test
    fun seekBarButtonsStayBetweenZeroAndMaxAndTheToggleFlipsTheState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val saved = mutableListOf<ModUiItem>()
        val adapter = ModUiConfigAdapter(HostContext(activity), false, FocusDelayer(), null, object : ItemHolder {
            override fun onItemClick(item: ModUiItem) {
                saved.add(item)
            }
        })
        val row = SearchBarLayout(HostContext(activity))

        // The three-argument listener raises progress and kind 1 lowers it; at 0 and at the max of
        // 10 neither saves anything.
        row.seekBar.progress = 0
        touch(RepeatTouchListener(row, adapter, seekBar(0), 1))
        row.seekBar.progress = 10
        touch(RepeatTouchListener(row, seekBar(10), adapter))
        assertTrue(saved.isEmpty())

        row.seekBar.progress = 9
        touch(RepeatTouchListener(row, seekBar(9), adapter))
        row.seekBar.progress = 1
        // Kind 0 toggles, so the third saved item is the bar with its state flipped from on to
        // off.
        touch(RepeatTouchListener(row, adapter, seekBar(1), 1))
        touch(RepeatTouchListener(row, adapter, seekBar(1), 0))
        assertEquals(listOf(10, 0), saved.take(2).map { (it as ModUiConfig.SeekBarItem).progress })
        assertEquals(false, (saved[2] as ModUiConfig.SeekBarItem).state)
    }

    @Test
    fun itemsWithAnIndexAreMovedThereAndTheOthersKeepTheirOrder() = runBlocking {
        fun button(id: Int, index: Int) = ModUiConfig.ButtonItem(id, "button", index, "", "b$id", "")
        // Item 2 asks for place 0 and moves to the front; item 4's index 9 lies past the end, so
        // it stays last, and the unindexed items 1 and 3 keep their order.
        val menu = ModUiConfig.Menu("main", "菜单", listOf(button(1, -1), button(2, 0), button(3, -1), button(4, 9)))
        var result: ModUiConfig? = null
        // Kind 3 reorders the main menu and every sub-menu alike.
        MenuProcessor(FlowCollector { result = it as ModUiConfig }, 3).emit(ModUiConfig(menu = menu, subMenus = listOf(menu)))
        assertEquals(listOf(2, 1, 3, 4), result!!.menu!!.items.map { it.itemId })
        assertEquals(listOf(2, 1, 3, 4), result!!.subMenus!![0].items.map { it.itemId })
    }

    @Test
    fun menusWithABadGameSaveOrSeekBarFailAndUnsetIndexesAreMinusOne() = runBlocking {
        val noSlot = """{"items":[{"gameSave":{"name":"存档","rules":[{"dir":"files","regexp":".*"}]}}]}"""
        val noRegexp = """{"items":[{"gameSave":{"slotId":0,"rules":[{"dir":"files"}]}}]}"""
        val emptyRules = """{"items":[{"seekbar":{"rules":[]}}]}"""
        // A save without slotId, a save rule without regexp, and a seek bar with no rules each
        // make parsing fail.
        for (bad in listOf(noSlot, noRegexp, emptyRules)) {
            assertTrue(bad, MenuConfigParser.parseConfig(bad) is ParseFailure)
        }
        // Unknown keys such as extra and x are ignored, the unknown item kind is dropped so one
        // item is left, and the negative index -7 becomes -1.
        val parsed = MenuConfigParser.parseConfig(
            """{"title":"t","extra":{"a":[1]},"items":[{"switch":{"name":"s","itemIndex":-7,"x":2}},{"unknown":{}}]}"""
        ) as ParseSuccess
        assertEquals("t", parsed.menu.title)
        assertEquals(1, parsed.menu.items.size)
        assertEquals(-1, parsed.menu.items[0].itemIndex)
    }

    /**
     * A down then an up with no view, as one tap; the listener has to work without the view.
     */
    private fun touch(listener: RepeatTouchListener) {
        val now = SystemClock.uptimeMillis()
        listener.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        listener.onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }
}
