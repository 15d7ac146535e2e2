/*
 * Drives a RecyclerView menu. ModMenuAdapter turns each ModUiItem subtype into a row view, using
 * the RowType ordinal as the view type. When a row is bound, the adapter fills in the item's text
 * and styling and attaches fresh touch listeners. After each list submission, it tells the action
 * handler about player-mod submenus that have just become enabled. getItemViewType and
 * onCreateViewHolder must agree, because binding casts the item to the type that matches the row's
 * view. The companion object holds two helpers: a storage-access check that opens the matching
 * settings screen or permission prompt, and the seek bar value formatter used while binding.
 */
package rock.paper.scissors

import android.Manifest.permission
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
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvoza.mod.R
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiItem
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * expanded switches GameSave rows to their inactive styling, focusDelayer is handed only to
 * DebugButtonRow, and actionHandler receives the expansion reports from submitItems.
 */
internal class ModMenuAdapter(
  val context: Activity2,
  val expanded: Boolean,
  val focusDelayer: WindowWrapper,
  val actionHandler: ActionHandler?,
  val secondaryHandler: ActionHandler?
) : ListAdapter<ModUiItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

  /**
   * Records the enabled flag of the last SubMenuPlayerModItem in the current list before replacing
   * it. currentList must be read before submitList, or the old state would be lost. With no such
   * item in the old list the flag stays false, so any enabled player-mod item in the new list is
   * reported.
   */
  fun submitItems(list: List<ModUiItem>?) {
    var enabled = false
    for (item in currentList) {
      if (item is ModUiConfig.SubMenuPlayerModItem) {
        enabled = item.enabled
      }
    }
    submitList(list)
    // Report a player mod sub menu that has just become enabled
    list?.run {
      if (isNotEmpty()) {
        forEachIndexed { index, item ->
          if (item is ModUiConfig.SubMenuPlayerModItem && item.enabled && !enabled) {
            // The reported index is the item's position in the submitted list. One call is made
            // for each enabled player-mod item whenever the previous one was disabled.
            actionHandler?.onItemExpanded(index)
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Reverses getItemViewType by matching the ordinal. A view type with no RowType throws, so a
    // new item kind needs a RowType entry, a view here and a branch in getItemViewType.
    val rowType = RowType.values().find { it.ordinal == viewType } ?: throw IllegalArgumentException()
    val view = when (rowType) {
      RowType.Button -> ButtonRow(context)
      RowType.GameSave -> GameSaveRow(context)
      RowType.DebugButton -> DebugButtonRow(context, focusDelayer)
      RowType.LinkButton -> LinkButtonRow(context)
      RowType.SeekBar -> SeekBarRow(context)
      RowType.StateLabel -> StateLabelRow(context)
      RowType.Submenu -> SubMenuRow(context)
      RowType.PlayerMod -> SubMenuPlayerModRow(context)
      RowType.Switch -> SwitchRow(context)
    }
    return MenuHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each cast below holds because getItemViewType picked this row's view from the item's class.
    // Listeners are set again on every bind because recycled views would otherwise keep a listener
    // for their previous item. The trailing number given to each listener differs per row kind or
    // row part and is passed on unchanged.
    val view = (holder as MenuHolder).view
    when (view) {
      is ButtonRow -> {
        val item = getItem(position) as ModUiConfig.ButtonItem
        view.title.text = item.title
        // An empty subtitle shows the add icon in place of the text. The other branch hides the
        // icon again, which a recycled row needs.
        if (item.subtitle.isEmpty()) {
          view.content.title.visibility = View.GONE
          view.content.icon.visibility = View.VISIBLE
          (view.content.icon as ImageView).setImageDrawable(ContextCompat.getDrawable(view.context, R.mipmap.icon_add_light))
        } else {
          view.content.title.visibility = View.VISIBLE
          view.content.icon.visibility = View.GONE
          (view.content.title as TextView).text = item.subtitle
        }
        view.content.root.setOnTouchListener(
          RepeatTouchListener(view, this, item, 0)
        )
      }
      is DebugButtonRow -> {
        val item = getItem(position) as ModUiConfig.DebugButtonItem
        if (item.subtitle.isEmpty()) {
          view.content.title.visibility = View.GONE
          view.content.icon.visibility = View.VISIBLE
          (view.content.icon as ImageView).setImageDrawable(ContextCompat.getDrawable(view.context, R.mipmap.icon_add_light))
        } else {
          view.content.title.visibility = View.VISIBLE
          view.content.icon.visibility = View.GONE
          (view.content.title as TextView).text = item.subtitle
        }
        view.content.root.setOnTouchListener(
          RepeatTouchListener(view, this, item, 3)
        )
      }
      is GameSaveRow -> {
        val item = getItem(position) as ModUiConfig.GameSaveItem
        view.title.text = item.title
        (view.container.title as TextView).text = item.subtitle
        (view.value.title as TextView).text = item.detail
        // When the menu is expanded, both parts of a save row use the inactive style.
        if (expanded) {
          view.value.showInactive()
          view.container.showInactive()
        } else {
          view.value.showActive()
          view.container.showActive()
        }
        view.value.root.setOnTouchListener(
          ItemTouchListener(view, this, item, 0)
        )
        view.container.root.setOnTouchListener(
          ItemTouchListener(view, this, item, 1)
        )
      }
      is LinkButtonRow -> {
        val item = getItem(position) as ModUiConfig.LinkButtonItem
        view.title.text = item.title
        if (item.subtitle.isEmpty()) {
          view.content.title.visibility = View.GONE
          view.content.icon.visibility = View.VISIBLE
          (view.content.icon as ImageView).setImageDrawable(ContextCompat.getDrawable(view.context, R.mipmap.icon_add_light))
        } else {
          view.content.title.visibility = View.VISIBLE
          view.content.icon.visibility = View.GONE
          (view.content.title as TextView).text = item.subtitle
        }
        view.content.root.setOnTouchListener(
          RepeatTouchListener(view, this, item, 2)
        )
      }
      is SeekBarRow -> {
        val item = getItem(position) as ModUiConfig.SeekBarItem
        view.title.text = item.title
        // getSeekBarText returns an empty string when no rule covers the value, and the label is
        // then hidden.
        view.value.text = getSeekBarText(item, item.value)
        view.value.visibility = if (view.value.text.isEmpty()) View.GONE else View.VISIBLE
        if (item.enabled) {
          // max is set before progress because SeekBar clamps progress to the current max, so a
          // stale smaller max would cut the value.
          view.seekBar.max = item.max
          view.seekBar.progress = item.value
          (view.container.title as TextView).text = item.activeLabel
          view.container.showActive()
          view.value.let {
            // The enabled label gets a filled rounded background with 4dp corners and white text,
            // and the disabled branch uses a light grey fill with grey text. Eight equal radii
            // round all four corners.
            it.background = GradientDrawable().apply {
              shape = GradientDrawable.RECTANGLE
              setColor(Color.parseColor("#FF62B4FF"))
              val radius = it.context.dpToPx(4f)
              setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
            }
            it.setTextColor(Color.parseColor("#FFFFFFFF"))
          }
          view.seekBarGroup.visibility = View.VISIBLE
        } else {
          (view.container.title as TextView).text = item.inactiveLabel
          view.container.showInactive()
          view.value.let {
            it.background = GradientDrawable().apply {
              shape = GradientDrawable.RECTANGLE
              setColor(Color.parseColor("#FFEEEEEE"))
              val radius = it.context.dpToPx(4f)
              setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
            }
            it.setTextColor(Color.parseColor("#FF999999"))
          }
          // Disabled seek bars hide the slider group, leaving only the label and the toggle part.
          view.seekBarGroup.visibility = View.GONE
        }
        view.container.root.setOnTouchListener(
          SeekBarTouchListener(view, this, item, 0)
        )
        view.leftPart.root.setOnTouchListener(
          SeekBarTouchListener(view, this, item, 1)
        )
        view.rightPart.root.setOnTouchListener(
          SeekBarTouchListener(view, item, this)
        )
        view.seekBar.setOnSeekBarChangeListener(SeekBarListener(view, holder, this))
      }
      is StateLabelRow -> {
        val item = getItem(position) as ModUiConfig.StateLabelItem
        view.title.text = item.label
        // An empty title hides the value part; otherwise the title is set and the part is shown.
        view.value.root.visibility = if (item.title.isEmpty()) View.GONE else {
          (view.value.title as TextView).text = item.title
          View.VISIBLE
        }
      }
      is SubMenuRow -> {
        val item = getItem(position) as ModUiConfig.SubMenuItem
        view.title.text = item.title
        (view.value.title as TextView).text = item.subtitle
        view.value.root.setOnTouchListener(
          RepeatTouchListener(view, this, item, 4)
        )
      }
      is SubMenuPlayerModRow -> {
        val item = getItem(position) as ModUiConfig.SubMenuPlayerModItem
        if (item.enabled) {
          // A disabled player-mod row is collapsed to zero height rather than removed, so list
          // positions stay the same. Enabled rows are 49dp tall.
          view.container.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, view.context.dpToPxInt(49f)
          )
        } else {
          view.container.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, view.context.dpToPxInt(0f)
          )
        }
        view.title.text = item.title
        view.container.setOnTouchListener(
          RepeatTouchListener(view, this, item, 1)
        )
      }
      is SwitchRow -> {
        val item = getItem(position) as ModUiConfig.SwitchItem
        view.title.text = item.title
        val checked = item.checked
        val toggle = view.subtitle
        // The thumb is an oval, so the corner radii have no visible effect. Its 20dp size fits
        // inside the 28dp track once 4dp is inset on the top and bottom.
        val thumb = GradientDrawable().apply {
          shape = GradientDrawable.OVAL
          setColor(Color.parseColor("#FFFFFFFF"))
          val radius = view.context.dpToPx(0f)
          setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
          setSize(view.context.dpToPx(20f).toInt(), view.context.dpToPx(20f).toInt())
        }
        val track = GradientDrawable().apply {
          shape = GradientDrawable.RECTANGLE
          setColor(Color.parseColor(if (checked) "#FF62B4FF" else "#FFEEEEEE"))
          val radius = view.context.dpToPx(20f)
          setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
          setSize(view.context.dpToPx(48f).toInt(), view.context.dpToPx(28f).toInt())
        }
        // Layer 0 is the track and layer 1 is the thumb, and the insets below move the thumb.
        val layers = LayerDrawable(arrayOf<Drawable>(track, thumb))
        // Move the thumb to the right side when checked
        if (checked) {
          // On the 48dp-wide track, a left inset of 24 and a right inset of 4 leave 48 − 24 − 4 =
          // 20dp, so the thumb sits at the right end. The unchecked branch swaps these insets to
          // put the thumb at the left end.
          layers.setLayerInset(
            1,
            view.context.dpToPx(24f).toInt(),
            view.context.dpToPx(4f).toInt(),
            view.context.dpToPx(4f).toInt(),
            view.context.dpToPx(4f).toInt()
          )
        } else {
          layers.setLayerInset(
            1,
            view.context.dpToPx(4f).toInt(),
            view.context.dpToPx(4f).toInt(),
            view.context.dpToPx(24f).toInt(),
            view.context.dpToPx(4f).toInt()
          )
        }
        toggle.background = layers
        view.subtitle.setOnClickListener(ActionClickListener(this, 2, item))
      }
    }
  }

  /**
   * This when has no else branch, so it compiles only while its cases cover every ModUiItem
   * subtype.
   */
  override fun getItemViewType(position: Int): Int =
    when (getItem(position)) {
      is ModUiConfig.ButtonItem -> RowType.Button.ordinal
      is ModUiConfig.GameSaveItem -> RowType.GameSave.ordinal
      is ModUiConfig.LinkButtonItem -> RowType.LinkButton.ordinal
      is ModUiConfig.DebugButtonItem -> RowType.DebugButton.ordinal
      is ModUiConfig.SeekBarItem -> RowType.SeekBar.ordinal
      is ModUiConfig.StateLabelItem -> RowType.StateLabel.ordinal
      is ModUiConfig.SubMenuItem -> RowType.Submenu.ordinal
      is ModUiConfig.SubMenuPlayerModItem -> RowType.PlayerMod.ordinal
      is ModUiConfig.SwitchItem -> RowType.Switch.ordinal
    }

  internal companion object {
    /**
     * Returns the access state as it was when called. Opening settings or a permission prompt does
     * not change the returned value, so callers must check again after the user returns. On API 30
     * and above, access means all-files access; below that, both storage permissions must already
     * be granted.
     */
    fun requestStorageAccess(activity: Activity): Boolean {
      var hasAccess = if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() else {
        (activity.checkPermission(
          permission.READ_EXTERNAL_STORAGE,
          Process.myPid(),
          Process.myUid()
        ) == PackageManager.PERMISSION_GRANTED && activity.checkPermission(
          permission.WRITE_EXTERNAL_STORAGE,
          Process.myPid(),
          Process.myUid()
        ) == PackageManager.PERMISSION_GRANTED)
      }
      if (!hasAccess) {
        // Reads the permissions declared in the app's manifest. API 33 and above needs the
        // PackageInfoFlags overload, older versions take the int flag, and the array can be null.
        val permissions =
          if (Build.VERSION.SDK_INT >= 33) activity.packageManager.getPackageInfo(
            activity.packageName,
            PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
          ).requestedPermissions else activity.packageManager.getPackageInfo(
            activity.packageName,
            PackageManager.GET_PERMISSIONS
          ).requestedPermissions
        if (permissions != null) {
          if (Build.VERSION.SDK_INT >= 30) {
            // Open the all-files access settings only if the manifest asks for it
            permissions.forEach {
              // The app-specific all-files access screen is tried first. If starting it throws,
              // the general list screen is tried, and a failure there is ignored. The early return
              // stops the search after the first match.
              if (it == "android.permission.MANAGE_EXTERNAL_STORAGE") {
                try {
                  val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                  intent.data = Uri.fromParts("package", activity.packageName, null)
                  activity.startActivity(intent)
                } catch (e: Exception) {
                  try {
                    activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                  } catch (ignored: Exception) {
                  }
                }
                return hasAccess
              }
            }
          } else {
            var hasRead = false
            var hasWrite = false
            permissions.forEach {
              if (it == permission.READ_EXTERNAL_STORAGE) {
                hasRead = true
              }
              if (it == permission.WRITE_EXTERNAL_STORAGE) {
                hasWrite = true
              }
            }
            // The runtime request is made only when the manifest declares both read and write.
            // Below API 23 these permissions are granted at install time, so no request is sent.
            if (hasRead && hasWrite) {
              if (Build.VERSION.SDK_INT >= 23) {
                PermissionRequester.requestPermissions(
                  activity,
                  arrayOf(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
                )
              }
            }
          }
        }
      }
      return hasAccess
    }

    /**
     * Example: rules are a single-value rule at 10 and a rule covering 0..20 with factor 0.5,
     * offset 0 and suffix s. A menuValue of 14 gives |14 − 10| × 0.5 = 2.0 and the text "s2". A
     * menuValue of 13 gives 1.5, which goes through the decimal formatter.
     */
    fun getSeekBarText(item: ModUiConfig.SeekBarItem, menuValue: Int): String {
      // A rule covering a single value marks the zero point of the scale
      var base = item.rules.firstOrNull { it.min == it.max }?.min ?: 0
      val rule = item.rules.firstOrNull { menuValue in it.min..it.max } ?: return ""
      val total = Math.abs(menuValue - base) * rule.factor + rule.offset
      // The remainder keeps the sign of total, so a negative total such as −1.25 gives −0.25.
      // Adding 1 turns that into 0.75, and since it is nonzero the decimal path is still taken.
      // Only a remainder of exactly zero selects the whole-number text.
      var wholeValue = total % 1
      if (wholeValue != 0.0 && Math.signum(wholeValue) != Math.signum(1.0)) {
        wholeValue += 1
      }
      // Whole numbers are shown without decimals
      return if (wholeValue == 0.0) {
        "${rule.suffix}${total.toInt()}"
      } else {
        // Shows up to ten decimal places without trailing zeros. RoundingMode.DOWN cuts off any
        // further digits toward zero instead of rounding them.
        DecimalFormat("0.##########").apply {
          roundingMode = RoundingMode.DOWN
        }.format(total).run {
          formatWithSuffix(rule.suffix, this)
        }
      }
    }
  }
}
