package rock.paper.scissors

import android.view.View
import android.widget.SeekBar
import com.solvoza.mod.core.moduiconfig.ModUiConfig

/**
 * A seek bar row's bar: the value label follows the bar, and the value is saved when the bar is
 * let go.
 */
class SeekBarListener(
    val panel: SearchBarLayout,
    val holder: PanelHolder,
    val adapter: ModUiConfigAdapter,
) : SeekBar.OnSeekBarChangeListener {
    private fun item(): ModUiConfig.SeekBarItem? =
        adapter.currentList.getOrNull(holder.bindingAdapterPosition) as? ModUiConfig.SeekBarItem

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val item = item() ?: return
        panel.hintView.text = ModUiConfigAdapter.formatSeekValue(item, progress)
        panel.hintView.visibility = if (panel.hintView.text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val item = item() ?: return
        if (seekBar.progress != item.progress) {
            adapter.secondaryHolder?.onItemClick(item.copy(progress = seekBar.progress))
        }
    }
}
