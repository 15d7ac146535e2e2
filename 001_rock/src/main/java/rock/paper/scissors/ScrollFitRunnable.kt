/*
 * A Runnable with two jobs, chosen by which constructor built it: mode 0 closes a menu and opens a
 * hovered item's submenu, while mode 2 resizes a ScrollView so an update prompt's text gets up to
 * three lines without crowding out the header image, checkbox and button bar. The four fields are
 * typed Any? and carry different objects per constructor, so run casts them back by mode and each
 * constructor's arguments must match its branch.
 */
package rock.paper.scissors

import android.content.Context
import android.text.Layout
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ScrollView
import android.widget.TextView

class ScrollFitRunnable : Runnable {
    /**
     * The first constructor sets 2 and the second sets 0, but run treats any value other than 0 as
     * the resize branch.
     */
    @JvmField
    val mode: Int

    /**
     * Meanings of target, payload, host and scrollView depend on the constructor; in mode 0,
     * scrollView holds a hover listener rather than a view.
     */
    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val host: Any?

    @JvmField
    val scrollView: Any?

    constructor(
        target: TextView?,
        payload: UpdatePromptLayout?,
        host: HostContext?,
        scrollView: ScrollView?,
    ) {
        mode = 2
        this.target = target
        this.payload = payload
        this.host = host
        this.scrollView = scrollView
    }

    constructor(
        scrollView: MenuHoverListener?,
        target: ItemView?,
        payload: MenuItem?,
        host: Any?,
    ) {
        mode = 0
        this.scrollView = scrollView
        this.target = target
        this.payload = payload
        this.host = host
    }

    override fun run() {
        // mode 0 opens the hovered item's submenu, any other mode fits the scroll view to its text
        when (mode) {
            0 -> {
                // A null target skips closing the menu, but the submenu step below still runs.
                val layout = target as ItemView?
                if (layout != null) {
                    // shouldCloseImmediately is raised only for the duration of close(false) and
                    // then lowered again.
                    val state = scrollView as SubmenuHoverListener
                    (state.popup as CascadingPopup).shouldCloseImmediately = true
                    layout.menu.close(false)
                    (state.popup as CascadingPopup).shouldCloseImmediately = false
                }

                val item = payload as MenuItem
                // A disabled item, or one without a submenu, ends the run here with no action.
                if (item.isEnabled && item.hasSubMenu()) {
                    (host as MenuBuilder).performItemAction(item, null, 4)
                }
            }

            else -> {
                val layout = payload as UpdatePromptLayout
                val textLayout: Layout? = layout.contentText.layout
                // Before the text has been laid out there is no Layout, and nothing is resized.
                if (textLayout != null) {
                    val lineCount = textLayout.lineCount
                    if (lineCount > 0) {
                        // The first line's height stands in for every line when fewer than three
                        // exist.
                        val lineHeight = textLayout.getLineBottom(0) - textLayout.getLineTop(0)
                        val contentText: View = layout.contentText
                        // room for up to three lines of text
                        val fitContentHeight = if (lineCount < 3) {
                            // For example, with 2 lines, a line height of 40 and padding of 8 on
                            // each side, the result is 8 + 120 + 8 = 136.
                            contentText.paddingTop + lineHeight * 3 + contentText.paddingBottom
                        } else {
                            contentText.paddingTop + textLayout.getLineBottom(2) + contentText.paddingBottom
                        }
                        val contentRoot: View = layout.rootLayout
                        // A measured height of 0 means the view has not been measured yet, so
                        // estimates from Checks.dpToPx are used here and for the three parts
                        // below.
                        val constrainedHeight = if (contentRoot.measuredHeight > 0) {
                            contentRoot.measuredHeight
                        } else {
                            val context: Context = host as HostContext
                            Checks.dpToPx(
                                context,
                                context.resources.configuration.screenHeightDp.toFloat(),
                            )
                        }
                        val headerImageView: View = layout.headerImage
                        val headerHeight = if (headerImageView.measuredHeight > 0) {
                            headerImageView.measuredHeight
                        } else {
                            Checks.dpToPx(host as HostContext, 140f)
                        }
                        val footerHeight = if (layout.getCheckBox().measuredHeight > 0) {
                            layout.getCheckBox().measuredHeight
                        } else {
                            Checks.dpToPx(host as HostContext, 32f)
                        }
                        val buttonBar: View = layout.buttonBar
                        val actionsHeight = if (buttonBar.measuredHeight > 0) {
                            buttonBar.measuredHeight
                        } else {
                            Checks.dpToPx(host as HostContext, 72f)
                        }
                        // For example, 1600 - (300 + 80 + 150) = 1070.
                        val remainingHeight = constrainedHeight - (headerHeight + footerHeight + actionsHeight)
                        val scrollContainer: View = scrollView as ScrollView

                        val params: ViewGroup.MarginLayoutParams =
                            scrollContainer.layoutParams as SizedLayoutParams
                        // Taking the smaller value keeps the text box within the leftover space:
                        // 136 against 1070 gives 136, and against a leftover of 100 it gives 100.
                        params.height = fitContentHeight
                            .coerceAtMost(remainingHeight)
                        scrollContainer.layoutParams = params

                        // Asking the parent to lay out again makes the new height take effect.
                        val parent: ViewParent? = scrollContainer.parent
                        (parent as? View)?.requestLayout()
                    }
                }
            }
        }
    }
}
