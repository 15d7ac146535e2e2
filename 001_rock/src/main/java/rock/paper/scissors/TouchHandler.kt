package rock.paper.scissors

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.solvoza.mod.core.moduiconfig.ModUiConfig

/**
 * A save slot row's tabs: kind 0 saves (存档), kind 1 loads (读档). Both need the storage, which is
 * asked for first when it is not granted.
 */
class TouchHandler(
    val panel: SaveSlotsView,
    val adapter: ModUiConfigAdapter,
    val item: ModUiConfig.GameSaveItem,
    val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val tab = if (kind == 0) panel.archiveTab else panel.readTab
        when (event.action) {
            MotionEvent.ACTION_DOWN -> tab.pressDown()
            MotionEvent.ACTION_CANCEL -> tab.pressUp()
            MotionEvent.ACTION_UP -> {
                tab.pressUp()
                if (ModUiConfigAdapter.ensureStorageAccess(adapter.context.activity)) {
                    adapter.secondaryHolder?.onItemClick(item.copy(isRestore = kind == 1))
                }
            }
        }
        return true
    }
}
