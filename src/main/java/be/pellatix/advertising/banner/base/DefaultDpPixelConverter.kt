package be.pellatix.advertising.banner.base

import android.content.Context
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * A default conversion object to convert between dp and pixel units.
 */
object DefaultDpPixelConverter : DpPixelConverter {

    override fun dpToPx(context: Context, dp: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Uses integer arithmetic, so the result truncates; for example, 10 dp at 420 dpi gives
        // 4200 / 160 = 26 px.
        return dp * metrics.densityDpi / 160
    }

    override fun pxToDp(context: Context, px: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Rounds up, so a partial dp counts as a whole one; for example, 100 px at density 2.625
        // gives 38.1, which becomes 39 dp.
        return ceil((px / metrics.density).toDouble()).toFloat().roundToInt()
    }
}
