package nl.pellatix.edition.ui.cnv

import android.util.TypedValue
import android.widget.TextView

/**
 * Sizes the article texts of the paper reader by the reader's chosen scale.
 */
object TextSizeScaleFactorBindingAdapter {
    /**
     * [defaultTextSize] is in pixels and [textSizeScaleFactor] per scaled density, so their product
     * is the size in sp.
     */
    @JvmStatic
    fun setTextSizeScaleFactor(view: TextView, defaultTextSize: Float, textSizeScaleFactor: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize * textSizeScaleFactor)
    }
}
