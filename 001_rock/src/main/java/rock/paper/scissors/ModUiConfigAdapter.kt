/*
 * Shows a list of mod configuration items in a RecyclerView, one panel type per item class.
 * getItemViewType maps each item class to a ViewType ordinal, and onCreateViewHolder builds the
 * matching panel inside a PanelHolder. onBindViewHolder then casts the panel and the item back to
 * those same paired types, fills in text, visibility and drawables, and attaches touch or click
 * handlers that carry the adapter, the item and an integer code. submitItems replaces the list and
 * asks the scroll callback to jump to a player-mod row that has just become checked. The companion
 * formats seek-bar values and checks or requests external storage access.
 */
package rock.paper.scissors

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.solvoza.mod.R
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.solvoza.mod.core.moduiconfig.ModUiItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.ButtonItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.DebugButtonItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.GameSaveItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.LinkButtonItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.SeekBarItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.StateLabelItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.SubMenuItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.SubMenuPlayerModItem
import com.solvoza.mod.core.moduiconfig.ModUiConfig.SwitchItem
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.sign

/**
 * context is handed to every panel, and focusDelayer is handed only to SearchBarView. compact is
 * read only by the save-slot branch, and callback only by submitItems.
 */
class ModUiConfigAdapter(
  @JvmField val context: HostContext,
  @JvmField val compact: Boolean,
  @JvmField val focusDelayer: FocusDelayer,
  @JvmField val callback: ScrollCallback?,
  @JvmField val secondaryHolder: ItemHolder?,
) : ListAdapter<ModUiItem, ViewHolder>(ModUiConfigItemDiffCallback()) {

  companion object {
    /**
     * Example: rules {0..0, initial 5, diff 0} and {1..10, initial 5, diff 0.5, prefix "+"}. For
     * i=3 the anchor is 0 and the matching rule is the second one, so raw = 3*0.5+5 = 6.5 and the
     * result is "+6.5". For i=4, raw = 7.0 and the result is "+7".
     */
    @JvmStatic
    fun formatSeekValue(item: SeekBarItem, i: Int): String {
      // Values are measured from the rule whose range is a single point, or from 0 if there is none.
      val rule = item.baseRules.find { it.rangeStart == it.rangeEnd }
      // The first rule whose inclusive range holds i supplies diff, initialValue and prefix. If no
      // rule matches, the empty string is returned, and the seek-bar binding then hides the hint
      // view.
      val s = item.baseRules.find { i in it.rangeStart..it.rangeEnd }
        ?: return ""
      // The distance is absolute, so positions below the anchor add to the value in the same way
      // as positions above it.
      val abs = abs(i - (rule?.rangeStart ?: 0)).toDouble()
      val rawValue = abs * s.diff + s.initialValue
      // Moves a negative remainder into the range 0 to 1 (for example, -1.5 gives -0.5, which
      // becomes 0.5). Only whether the result is zero affects the output.
      val value = if (rawValue % 1.0 != 0.0 && sign(rawValue % 1.0) != sign(1.0)) {
        rawValue % 1.0 + 1
      } else rawValue % 1.0
      val prefix = s.prefix
      // Whole numbers are printed through toInt, so no decimal point appears.
      return if (value == 0.0) {
        "$prefix${rawValue.toInt()}"
      } else {
        // Prints up to ten fraction digits and truncates rather than rounds, so 1/3 prints as
        // 0.3333333333.
        val formatter = DecimalFormat("0.##########").apply {
          roundingMode = RoundingMode.DOWN
        }
        prefix + formatter.format(rawValue)
      }

    }

    @JvmStatic
    fun ensureStorageAccess(activity: Activity): Boolean {
      var result = false
      // On API 30 and above, all-files access is the only thing checked. Below that, both the read
      // and the write runtime permissions must be granted.
      if (Build.VERSION.SDK_INT >= 30) {
        result = Environment.isExternalStorageManager()
      } else {
        val readPermission = activity.checkPermission(
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Process.myPid(),
          Process.myUid()
        )
        val writePermission = activity.checkPermission(
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Process.myPid(),
          Process.myUid()
        )
        result = readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
      }
      if (!result) {

        // Reads the app's own manifest to see which storage permissions it declares. API 33 needs
        // the PackageInfoFlags overload.
        val pkg = activity.packageName
        val info = if (Build.VERSION.SDK_INT >= 33) {
          activity.packageManager.getPackageInfo(
            pkg, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
          )
        } else {
          activity.packageManager.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS.toLong().toInt())
        }
        var required = false
        val perms = info.requestedPermissions
        if (perms != null) {
          // The all-files settings screen is opened only if the manifest declares
          // MANAGE_EXTERNAL_STORAGE.
          if (Build.VERSION.SDK_INT >= 30) {
            for (perm in perms) {
              if (perm == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                required = true
                break
              }
            }
            if (required) {
              // Tries the per-app settings screen, addressed by a package URI, first. If
              // startActivity throws, it falls back to the general all-files screen, and a failure
              // there is ignored.
              try {
                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
              } catch (e: Exception) {
                try {
                  val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                  activity.startActivity(intent)
                } catch (ignored: Exception) {
                }
              }
            }
          } else {
            var read = false
            var write = false
            for (perm in perms) {
              if (perm == Manifest.permission.READ_EXTERNAL_STORAGE) {
                read = true
              }
              if (perm == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                write = true
              }
            }
            // Both permissions are requested together, and only when the manifest declares both of
            // them.
            if (read && write && Build.VERSION.SDK_INT >= 23) {
              PermissionRequester.request(
                activity,
                arrayOf(
                  Manifest.permission.READ_EXTERNAL_STORAGE,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
              )
            }
          }
        }
      }
      return result
    }
  }

  /**
   * Every holder is a PanelHolder because onCreateViewHolder creates nothing else, so the cast
   * holds as long as the two view-type functions stay paired.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val realHolder = holder as PanelHolder
    val panel = realHolder.panel
    // Branches that assign view and listener fall through to the shared setOnTouchListener at the
    // end. Branches that wire their own handlers, or need none, return early.
    var view: View
    var listener: View.OnTouchListener
    when (panel) {
      is ButtonRow -> {
        val item = getItem(position) as ButtonItem
        panel.title.text = item.name
        // An empty button text shows the add icon in place of the title. The same swap is repeated
        // in the link and debug branches.
        if (item.text.length == 0) {
          panel.button.title.visibility = View.GONE
          panel.button.icon.visibility = View.VISIBLE
          panel.button.icon.setImageDrawable(DrawableLoader.load(panel.context, R.mipmap.icon_add_light))
        } else {
          panel.button.title.visibility = View.VISIBLE
          panel.button.icon.visibility = View.GONE
          panel.button.title.text = item.text
        }
        view = panel.button.rootLayout
        // Each branch passes its own integer code (0 here, 2 for links, 3 for debug, 4 for
        // sub-menus, 1 for player rows) along with the item.
        listener = ItemTouchListener2(panel, this, item, 0)
      }

      is LinkHolder -> {
        val item = getItem(position) as LinkButtonItem
        panel.title.text = item.name
        if (item.text.length == 0) {
          panel.button.title.visibility = View.GONE
          panel.button.icon.visibility = View.VISIBLE
          panel.button.icon.setImageDrawable(DrawableLoader.load(panel.context, R.mipmap.icon_add_light))
        } else {
          panel.button.title.visibility = View.VISIBLE
          panel.button.icon.visibility = View.GONE
          panel.button.title.text = item.text
        }
        view = panel.button.rootLayout
        listener = ItemTouchListener2(panel, this, item, 2)
      }

      is SearchBarView -> {
        val item = getItem(position) as DebugButtonItem
        if (item.text.length == 0) {
          panel.button.title.visibility = View.GONE
          panel.button.icon.visibility = View.VISIBLE
          panel.button.icon.setImageDrawable(DrawableLoader.load(panel.context, R.mipmap.icon_add_light))
        } else {
          panel.button.title.visibility = View.VISIBLE
          panel.button.icon.visibility = View.GONE
          panel.button.title.text = item.text
        }
        view = panel.button.rootLayout
        listener = ItemTouchListener2(panel, this, item, 3)
      }

      is SwitchHolder -> {
        val item = getItem(position) as SwitchItem
        panel.title.text = item.name
        val checked = item.state
        // Thumb of the switch
        val bgDrawable = GradientDrawable().apply {
          shape = GradientDrawable.OVAL
          setColor(Color.parseColor("#FFFFFFFF"))
          val radius = panel.context.dpFloat(all = 0F)
          setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
          setSize(panel.context.dpFloat(all = 20F).toInt(), panel.context.dpFloat(all = 20F).toInt())
        }
        // Track of the switch
        val bgLayout = GradientDrawable().apply {
          shape = GradientDrawable.RECTANGLE
          setColor(Color.parseColor(if (checked) "#FF62B4FF" else "#FFEEEEEE"))
          val radius = panel.context.dpFloat(all = 20F)
          setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
          setSize(panel.context.dpFloat(all = 48F).toInt(), panel.context.dpFloat(all = 28F).toInt())
        }
        // The thumb sits 4dp from the top and bottom of the 48x28dp track. When checked, the
        // insets are 24dp on the left and 4dp on the right, which puts the 20dp thumb at the right
        // edge (24+20+4 = 48). When unchecked, the insets are swapped.
        val layer = LayerDrawable(arrayOf<Drawable>(bgLayout, bgDrawable)).apply {
          setLayerInset(
            1,
            if (checked) panel.context.dpFloat(all = 24F).toInt() else panel.context.dpFloat(all = 4F).toInt(),
            panel.context.dpFloat(all = 4F).toInt(),
            if (checked) panel.context.dpFloat(all = 4F).toInt() else panel.context.dpFloat(all = 24F).toInt(),
            panel.context.dpFloat(all = 4F).toInt()
          )
        }
        panel.button.background = layer
        // The switch reacts to clicks, not to the shared touch listener, so this branch returns
        // right away.
        panel.button.setOnClickListener(ClickHandler(this, 2, item))
        return
      }

      is SearchBarLayout -> {
        val item = getItem(position) as SeekBarItem
        panel.title.text = item.name
        panel.hintView.text = formatSeekValue(item, item.progress)
        // An empty formatted value (no rule covers the progress) hides the value label.
        panel.hintView.visibility = if (panel.hintView.text.length == 0) View.GONE else View.VISIBLE
        // max is set before progress so that the new progress is not clamped by a smaller max left
        // over from an earlier bind. In the off state, neither value is updated and the slider row
        // is hidden.
        if (item.state) {
          panel.seekBar.max = item.maxProgress
          panel.seekBar.progress = item.progress
          panel.clearButton.title.text = item.stateTrueText
          panel.clearButton.show()
          val valueText = panel.hintView
          val bgLayout = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#FF62B4FF"))
            val radius = valueText.context.dpFloat(all = 4F)
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
          }
          valueText.background = bgLayout
          valueText.setTextColor(Color.parseColor("#FFFFFFFF"))
          panel.sliderRow.visibility = View.VISIBLE
        } else {
          panel.clearButton.title.text = item.stateFalseText
          panel.clearButton.hide()
          val valueText = panel.hintView
          val bgLayout = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#FFEEEEEE"))
            val radius = valueText.context.dpFloat(all = 4F)
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
          }
          valueText.background = bgLayout
          valueText.setTextColor(Color.parseColor("#FF999999"))
          panel.sliderRow.visibility = View.GONE
        }
        // The clear and reduce buttons get codes 0 and 1. The add button uses a different
        // constructor.
        panel.clearButton.rootLayout.setOnTouchListener(RepeatTouchListener(panel, this, item, 0))
        panel.reduceButton.rootView.setOnTouchListener(RepeatTouchListener(panel, this, item, 1))
        panel.addButton.rootView.setOnTouchListener(RepeatTouchListener(panel, item, this))
        // The listener receives realHolder as well as the panel.
        panel.seekBar.setOnSeekBarChangeListener(SeekBarListener(panel, realHolder, this))
        return
      }

      is SaveSlotsView -> {
        val item = getItem(position) as GameSaveItem
        panel.title.text = item.name
        panel.readTab.title.text = item.loadButtonText
        panel.archiveTab.title.text = item.saveButtonText
        // In compact mode both tabs are drawn off but keep their touch listeners.
        if (compact) {
          panel.archiveTab.hide()
          panel.readTab.hide()
        } else {
          panel.archiveTab.show()
          panel.readTab.show()
        }
        // The archive tab is wired here with code 0. The read tab gets code 1 through the shared
        // assignment at the end.
        panel.archiveTab.rootLayout.setOnTouchListener(TouchHandler(panel, this, item, 0))
        view = panel.readTab.rootLayout
        listener = TouchHandler(panel, this, item, 1)
      }

      is StateLabelHolder -> {
        val item = getItem(position) as StateLabelItem
        panel.title.text = item.name
        val valueLayout = panel.button.rootLayout
        var visibility = View.GONE
        // An empty subtitle hides the value area. This row has no touch handling, so the branch
        // returns.
        if (item.subTitle.length != 0) {
          panel.button.title.text = item.subTitle
          visibility = View.VISIBLE
        }
        valueLayout.visibility = visibility
        return
      }

      is SubMenuHolder -> {
        val item = getItem(position) as SubMenuItem
        panel.title.text = item.name
        panel.button.title.text = item.text
        view = panel.button.rootLayout
        listener = ItemTouchListener2(panel, this, item, 4)
      }

      is PlayerHolder -> {
        val item = getItem(position) as SubMenuPlayerModItem
        // An unchecked player-mod row is collapsed to zero height but stays in the list. A checked
        // row is 49dp tall, and -1 makes it match the parent's width.
        if (item.checked) {
          panel.layout.layoutParams = RelativeLayout.LayoutParams(-1, panel.context.dpInt(49F))
        } else {
          panel.layout.layoutParams = RelativeLayout.LayoutParams(-1, panel.context.dpInt(0F))
        }
        panel.title.text = item.mods
        view = panel.layout
        listener = ItemTouchListener2(panel, this, item, 1)
      }

      else -> {
        return
      }
    }
    view.setOnTouchListener(listener)
  }

  /**
   * Scrolls only when a player-mod row goes from unchecked to checked. For example, if the last
   * such item in the old list was unchecked and the new list has a checked one at index 5,
   * scrollToItem(5) is called.
   */
  fun submitItems(list: List<ModUiItem>?) {
    val currentList = this.currentList
    var checked = false
    // Only the last SubMenuPlayerModItem in the current list decides the old checked state,
    // because each match overwrites the flag.
    for ((index, item) in currentList.withIndex()) {
      if (item is SubMenuPlayerModItem) {
        checked = item.checked
      }
    }
    submitList(list)
    if (list != null && !list.isEmpty()) {
      for ((index, item) in list.withIndex()) {
        if (item is SubMenuPlayerModItem && item.checked && !checked) {
          // callback must be non-null whenever this condition is met, or the !! throws. The call
          // is made once for each checked player-mod item in the new list.
          callback!!.scrollToItem(index)
        }
      }
    }
  }

  /**
   * An ordinal with no ViewType throws IllegalArgumentException. Each case here must build the
   * panel class that onBindViewHolder casts for the matching item type: Action builds
   * SearchBarView for DebugButtonItem, and DummyButton builds PlayerHolder for
   * SubMenuPlayerModItem.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val viewType1 = ViewType.values().find { it.ordinal == viewType }
    if (viewType1 == null) {
      throw IllegalArgumentException()
    }
    return when (viewType1.ordinal) {
      ViewType.Button.ordinal -> PanelHolder(ButtonRow(context))
      ViewType.Link.ordinal -> PanelHolder(LinkHolder(context))
      ViewType.Switch.ordinal -> PanelHolder(SwitchHolder(context))
      ViewType.SeekBar.ordinal -> PanelHolder(SearchBarLayout(context))
      ViewType.Game.ordinal -> PanelHolder(SaveSlotsView(context))
      ViewType.Action.ordinal -> PanelHolder(SearchBarView(context, focusDelayer))
      ViewType.State.ordinal -> PanelHolder(StateLabelHolder(context))
      ViewType.Sub.ordinal -> PanelHolder(SubMenuHolder(context))
      ViewType.DummyButton.ordinal -> PanelHolder(PlayerHolder(context))
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Adding an item class means updating this mapping, the panel choice in onCreateViewHolder and
   * the cast in onBindViewHolder together. An unmapped class throws.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is ButtonItem -> ViewType.Button.ordinal
      is LinkButtonItem -> ViewType.Link.ordinal
      is SwitchItem -> ViewType.Switch.ordinal
      is SeekBarItem -> ViewType.SeekBar.ordinal
      is GameSaveItem -> ViewType.Game.ordinal
      is DebugButtonItem -> ViewType.Action.ordinal
      is StateLabelItem -> ViewType.State.ordinal
      is SubMenuItem -> ViewType.Sub.ordinal
      is SubMenuPlayerModItem -> ViewType.DummyButton.ordinal
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
