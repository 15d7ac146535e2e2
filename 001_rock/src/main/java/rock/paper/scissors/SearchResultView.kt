/*
 * Builds a fixed-height white panel, centred inside a full-screen RelativeLayout, entirely within
 * the constructor. From top to bottom the panel holds a bordered input row with a clear icon and a
 * button, then a 26 dp band that stacks a scrollable RadioGroup under a back-icon row, then a
 * frame where a two-label row and a PanelView sit beneath a hidden message. Every public @JvmField
 * view is assigned in init, so all of them exist once construction returns. updateTabStyles
 * restyles tabGroup's buttons by their checked state, and getRootView returns rootLayout as the
 * top of the tree.
 */
package rock.paper.scissors

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.solvoza.mod.R

/**
 * The instruction list window's layout: the search box, the strip of category tabs (or, after a
 * search, the result header), the columns and the list, and the text shown when nothing is found.
 */
class SearchResultView(context: HostContext) : BaseHeaderView(context) {
    @JvmField
    val backIcon: ImageView
    @JvmField
    val clearButton: ImageView
    @JvmField
    val contentLayout: LinearLayout
    @JvmField
    val dialogLayout: LinearLayout
    @JvmField
    val emptyView: TextView
    @JvmField
    val headerLayout: FrameLayout
    @JvmField
    val historyView: PanelView
    @JvmField
    val resultHeader: LinearLayout
    @JvmField
    val rootLayout: RelativeLayout
    @JvmField
    val searchBarLayout: FrameLayout
    @JvmField
    val searchButton: TextView
    @JvmField
    val searchInput: EditText
    @JvmField
    val tabGroup: RadioGroup
    @JvmField
    val tabScroll: HorizontalScrollView

    init {
        rootLayout = RelativeLayout(context).also { styleView(it) }
        rootLayout.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        dialogLayout = LinearLayout(context).also { styleView(it) }
        // The cast allows null. Without a service, screenWidth is -1 and either scale truncates
        // toward zero: -1 * 0.8f = -0.8f, and toInt gives 0, so the dialog width becomes 0.
        val service = AppHolder.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val screenWidth = if (service == null) {
            -1
        } else {
            val point = Point()
            // getRealSize reports the whole display, including system bar areas, so the width is a
            // share of the physical screen rather than the app window; a 1080 px portrait screen
            // gives 864 px.
            service.getDefaultDisplay().getRealSize(point)
            point.x
        }
        // The dialog takes 80% of the screen width in portrait and 50% otherwise.
        val scaledWidth = if (AppHolder.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            (screenWidth * 0.8f).toInt()
        } else {
            (screenWidth * 0.5f).toInt()
        }
        val dialogWidth = scaledWidth
        // The height is dpFloat(280f) truncated to Int and does not change with orientation or
        // screen height.
        val dialogHeight = context.dpFloat(280.0f).toInt()
        val layoutParams = RelativeLayout.LayoutParams(dialogWidth, dialogHeight)
        // The dialog is centred in rootLayout on both axes.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        dialogLayout.setLayoutParams(layoutParams)
        dialogLayout.setBackground(GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(Color.WHITE)
            val dp = context.dpFloat(4.0f)
            // GradientDrawable takes eight radii, an x/y pair for each corner, so all four corners
            // get the same 4 dp rounding.
            setCornerRadii(floatArrayOf(dp, dp, dp, dp, dp, dp, dp, dp))
        })
        dialogLayout.setOrientation(LinearLayout.VERTICAL)

        searchInput = EditText(context).also { styleView(it) }
        // A width of 0 with weight 1 lets the input take whatever width clearButton and
        // searchButton leave in searchBox.
        searchInput.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply { weight = 1.0f })
        searchInput.setBackground(ColorDrawable(Color.TRANSPARENT))
        searchInput.setPadding(context.dpInt(10.0f), 0, 0, 0)
        searchInput.setSingleLine()
        searchInput.setTextSize(16.0f)
        // Colours are packed ARGB ints passed straight to the Android setters.
        searchInput.setTextColor(-13421773)
        searchInput.setHint("\u8bf7\u8f93\u5165\u4f60\u60f3\u8981\u7684\u5185\u5bb9")
        searchInput.setHintTextColor(1060320051)
        // IME_ACTION_SEARCH puts a search key on the keyboard. The single-line setting above keeps
        // Enter from inserting a newline instead.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH)

        clearButton = ImageView(context).also { styleView(it) }
        clearButton.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_clear))
        val clearIconSize = context.dpInt(16.0f)
        clearButton.setLayoutParams(LinearLayout.LayoutParams(clearIconSize, clearIconSize).apply { marginStart = context.dpInt(6.0f) })
        // clearButton starts GONE, so it takes no space and the input is wider until the button is
        // made visible.
        clearButton.setVisibility(View.GONE)

        searchButton = TextView(context).also { styleView(it) }
        searchButton.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, context.dpInt(36.0f)).apply { marginStart = context.dpInt(8.0f) })
        searchButton.setBackground(GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            // The same colour int is used again for the searchBox stroke, the headerLayout
            // background and the emptyView text, so changing it means editing all four places.
            setColor(-14379265)
            val radius = context.dpFloat(20.0f)
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        })
        searchButton.setPadding(context.dpInt(14.0f), 0, context.dpInt(14.0f), 0)
        searchButton.setTextColor(Color.WHITE)
        searchButton.setGravity(Gravity.CENTER)
        searchButton.setText("\u641c\u7d22")

        searchBarLayout = FrameLayout(context)
        searchBarLayout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        searchBarLayout.setBackground(GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(270833407)
        })

        // searchBox draws the rounded outline. Its 10 dp side and 8 dp vertical margins let the
        // tinted searchBarLayout background show around it.
        val searchBox = LinearLayout(context).also { styleView(it) }
        searchBox.setGravity(Gravity.CENTER_VERTICAL)
        searchBox.setOrientation(LinearLayout.HORIZONTAL)
        searchBox.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dpInt(36.0f)).apply {
            setMargins(context.dpInt(10.0f), context.dpInt(8.0f), context.dpInt(10.0f), context.dpInt(8.0f))
        })
        searchBox.setBackground(GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setStroke(context.dpInt(2.0f), -14379265)
            val radius = context.dpFloat(20.0f)
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        })
        searchBox.addView(searchInput)
        searchBox.addView(clearButton)
        searchBox.addView(searchButton)
        searchBarLayout.addView(searchBox)

        tabGroup = RadioGroup(context)
        tabGroup.setOrientation(LinearLayout.HORIZONTAL)
        // Inside a HorizontalScrollView the group is measured without a width limit, so tabs wider
        // than the band scroll instead of being squeezed.
        tabGroup.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        tabScroll = HorizontalScrollView(context).also { styleView(it) }
        tabScroll.setHorizontalScrollBarEnabled(false)
        tabScroll.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        tabScroll.addView(tabGroup)

        backIcon = ImageView(context).also { styleView(it) }
        backIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back_white))
        val backIconSize = context.dpInt(16.0f)
        backIcon.setLayoutParams(LinearLayout.LayoutParams(backIconSize, backIconSize))

        resultHeader = LinearLayout(context)
        resultHeader.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        resultHeader.setGravity(Gravity.CENTER_VERTICAL)
        resultHeader.setOrientation(LinearLayout.HORIZONTAL)
        resultHeader.addView(backIcon)
        val textView = TextView(context)
        textView.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply { weight = 1.0f })
        textView.setGravity(Gravity.CENTER)
        textView.setTextColor(Color.WHITE)
        textView.setText("\u4e3a\u4f60\u627e\u5230\u4ee5\u4e0b\u7ed3\u679c")
        resultHeader.addView(textView)

        headerLayout = FrameLayout(context)
        headerLayout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dpInt(26.0f)))
        headerLayout.setBackground(ColorDrawable(-14379265))
        headerLayout.addView(tabScroll)
        // tabScroll and resultHeader fill the same 26 dp frame and both start visible.
        // resultHeader was added second, so it is drawn over tabScroll and receives touches first;
        // hiding one is what lets the other be seen and tapped.
        headerLayout.addView(resultHeader)

        val tabHeaderRow = LinearLayout(context).also { styleView(it) }
        tabHeaderRow.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dpInt(26.0f)))
        tabHeaderRow.setGravity(Gravity.CENTER_VERTICAL)
        // weightSum 2 equals the two TabItem weights of 1, so each label gets half of the row, and
        // its 10 dp left margin is taken out of that half.
        tabHeaderRow.setWeightSum(2.0f)
        val tabItems = arrayOf(TabItem("\u5185\u5bb9", 1.0f), TabItem("\u6307\u4ee4\u7801", 1.0f))
        val tabViews = ArrayList<TextView>(2)
        for (tabItem in tabItems) {
            val tabLabel = TextView(context)
            tabLabel.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = tabItem.weight
                leftMargin = context.dpInt(10.0f)
            })
            tabLabel.setText(tabItem.label)
            tabViews.add(tabLabel)
        }
        for (tabView in tabViews) {
            tabHeaderRow.addView(tabView)
        }

        historyView = PanelView(context).also { styleView(it) }
        historyView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        contentLayout = LinearLayout(context).also { styleView(it) }
        contentLayout.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        contentLayout.setOrientation(LinearLayout.VERTICAL)
        contentLayout.setGravity(Gravity.CENTER_VERTICAL)
        contentLayout.addView(tabHeaderRow)
        contentLayout.addView(historyView)

        emptyView = TextView(context)
        emptyView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        emptyView.setGravity(Gravity.CENTER)
        emptyView.setTextColor(-14379265)
        emptyView.setText("\u5f53\u524d\u6682\u65e0\u4efb\u4f55\u641c\u7d22\u7ed3\u679c\uff0c\u8bf7\u66f4\u6362\u641c\u7d22\u8bcd\u518d\u8bd5")

        FrameLayout(context).apply {
            styleView(this)
            setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            addView(contentLayout)
            // emptyView is added after contentLayout in the same frame, so once made visible it
            // covers the list area; it starts GONE.
            emptyView.setVisibility(View.GONE)
            addView(emptyView)
        }.also {
            // Attachment order sets the vertical order inside dialogLayout: input band, header
            // band, then this frame. The block has to run last because it uses contentLayout and
            // emptyView, which must already be built.
            rootLayout.addView(dialogLayout)
            dialogLayout.addView(searchBarLayout)
            dialogLayout.addView(headerLayout)
            dialogLayout.addView(it)
        }
    }

    /**
     * Makes the checked button 16 sp bold and every other button 14 sp normal. The method reads
     * only isChecked, so it has to run again whenever the checked button changes.
     */
    fun updateTabStyles() {
        val childCount = tabGroup.getChildCount()
        for (i in 0 until childCount) {
            // Every child of tabGroup must be a RadioButton, or the cast throws
            // ClassCastException. With no children, the loop does nothing.
            val view = tabGroup.getChildAt(i) as RadioButton
            if (view.isChecked()) {
                view.setTextSize(16.0f)
                // Passing null as the typeface applies the style to the default font family.
                view.setTypeface(null, Typeface.BOLD)
            } else {
                view.setTextSize(14.0f)
                view.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * rootLayout is the only view built here that is never added to a parent, so it is the one to
     * attach to a window.
     */
    override fun getRootView(): RelativeLayout = rootLayout
}

/** A column of the list's header: its label and its share of the row. */
private class TabItem(val label: String, val weight: Float)
