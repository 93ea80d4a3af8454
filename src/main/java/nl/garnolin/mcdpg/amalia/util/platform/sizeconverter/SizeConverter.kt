/*
 * Turns a dp length into whole pixels for the display a context runs on.
 */
package nl.garnolin.mcdpg.amalia.util.platform.sizeconverter

import android.content.Context
import android.util.TypedValue

/**
 * Converts sizes between units.
 */
object SizeConverter {
    /**
     * At density 2.0, 10.3 dp gives 20.6, which toInt truncates to 20.
     */
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
