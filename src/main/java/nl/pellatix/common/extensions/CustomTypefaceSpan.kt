package nl.pellatix.common.extensions

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Span that applies a custom typeface.
 *
 * Usage:
 * val span = SpannableStringBuilder("")
 * val boldTypeFace = context.getFont(R.font.<font>)
 * span.setSpan(CustomTypefaceSpan(boldTypeFace), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
 */
class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan(null as String?) {
    /**
     * Both draw and measure must set the typeface, otherwise text would be measured with one font
     * and drawn with another.
     */
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {

        private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
            paint.typeface = typeface
        }
    }
}
