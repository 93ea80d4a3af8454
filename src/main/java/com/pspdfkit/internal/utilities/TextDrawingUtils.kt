@file:JvmName("TextDrawingUtils")

package com.pspdfkit.internal.utilities

import android.graphics.Paint
import android.text.BoringLayout
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.max
import kotlin.math.min

/**
 * Font sizes in ascending order; the binary search below relies on this ordering.
 */
@JvmField
val FONT_SIZE_STEPS = floatArrayOf(
    1f, 2f, 3f, 4f, 6f, 8f, 9f, 10f, 12f, 14f, 16f, 18f,
    20f, 25f, 30f, 35f, 40f, 45f, 50f, 55f, 60f, 70f, 80f,
    90f, 100f, 110f, 120f, 130f, 144f
)

/**
 * Without size-to-fit, the result never goes below index 3 (4f in the default steps).
 */
private const val MINIMUM_SIZE_INDEX = 3

@JvmOverloads
@Suppress("DEPRECATION")
fun calculateFittedTextSize(
    text: String,
    paint: Paint,
    maxWidth: Float,
    maxHeight: Float,
    isMultiLine: Boolean = false,
    isSizeToFit: Boolean = false,
    useSmallerFontsForMultiline: Boolean = true,
    fontSizes: FloatArray = FONT_SIZE_STEPS
): Float {

    // No space means nothing can fit, so 0 is returned instead of a font size.
    if (maxWidth <= 0 || maxHeight <= 0) {
        return 0f
    }

    // Binary search over the font sizes; resultIndex keeps the largest size that fits.
    var resultIndex = 0
    var minIndex = 0
    // Multiline text searches only the first quarter of the sizes, e.g. 29 / 4 = 7 sizes, so at
    // most 9f.
    val sizeCount = if (isMultiLine && useSmallerFontsForMultiline) {
        fontSizes.size / 4
    } else {
        fontSizes.size
    }
    var maxIndex = sizeCount - 1
    var middleIndex = sizeCount / 2

    val textPaint = TextPaint(paint)
    while (minIndex <= maxIndex) {

        textPaint.textSize = fontSizes[middleIndex]
        val layout = createStaticLayout(text, textPaint, maxWidth)

        val fittedWidth = if (isMultiLine) {
            // The widest line is taken, capped at maxWidth, because the layout already wraps to
            // that width.
            val currentWidth = (0 until layout.lineCount).map { layout.getLineWidth(it) }.maxOrNull()!!
            min(maxWidth, currentWidth)
        } else {
            // A single line is measured unwrapped so that overflow can be detected.
            Layout.getDesiredWidth(text, textPaint)
        }

        val boringLayout = BoringLayout.isBoring(text, textPaint)

        // Boring single-line text is measured with BoringLayout metrics; anything else uses the
        // static layout height.
        val fittedHeight = if (isMultiLine || boringLayout == null) {
            layout.height
        } else {
            BoringLayout(text, textPaint, maxWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, boringLayout, false).height
        }

        if (fittedWidth <= maxWidth && fittedHeight <= maxHeight) {
            resultIndex = middleIndex
            minIndex = middleIndex + 1
            middleIndex = (minIndex + maxIndex) / 2
        } else {
            maxIndex = middleIndex - 1
            middleIndex = (minIndex + maxIndex) / 2
        }
    }

    // When nothing fits, resultIndex stays 0, so size-to-fit returns the smallest size.
    return if (isSizeToFit) {
        fontSizes[resultIndex]
    } else {
        fontSizes[max(resultIndex, MINIMUM_SIZE_INDEX)]
    }
}

private fun createStaticLayout(text: String, textPaint: Paint, width: Float): StaticLayout {
    val staticLayoutFactory =
        StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(textPaint), width.toInt())
    val layout = staticLayoutFactory.build()
    return layout!!
}
