package rock.paper.scissors

import android.content.Context

/** all dp in pixels of this context's display. */
fun Context.dpFloat(all: Float): Float = Checks.dp(this, all)

/** dp in whole pixels of this context's display. */
fun Context.dpInt(dp: Float): Int = Checks.dpToPx(this, dp)
