package com.pspdfkit.internal.utilities

import android.graphics.Paint
import android.text.BoringLayout
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

// Your set of available text sizes in pixels.
@JvmField
internal val FONT_SIZES =
    floatArrayOf(
        1f,
        2f,
        3f,
        4f,
        6f,
        8f,
        9f,
        10f,
        12f,
        14f,
        16f,
        18f,
        20f,
        25f,
        30f,
        35f,
        40f,
        45f,
        50f,
        55f,
        60f,
        70f,
        80f,
        90f,
        100f,
        110f,
        120f,
        130f,
        144f,
    )

/**
 * This is the maximum size of the font that can be used to display the text.
 *
 * @param text The text to be displayed.
 *
 * @param paint The paint to be used to display the text.
 *
 * @param maxWidth The maximum width of the text.
 *
 * @param maxHeight The maximum height of the text.
 *
 * @param isMultiLine Whether the text is multi-line or not.
 *
 * @param isSizeToFit Whether the text should be resized to fit the text view size or not.
 *
 * @param useSmallerFontsForMultiline Whether to use smaller fonts for multi-line text.
 *
 * @param fontSizes The font sizes to be used for binary search. The font sizes should be sorted in ascending order.
 *
 * @return The maximum size of the font that can be used to display the text.
 *
 * <p>
 * This function performs a binary search on the font sizes to find the maximum size of the font that can be used to display the text.
 * It checks if the text can fit within the given width and height when the font is rendered in that size.
 * If the text can fit, it performs a new binary search on the larger font sizes. If the text cannot fit, it performs a new binary search on the smaller font sizes.
 * The loop continues until it finds the largest font size that can fit the text or until it has checked all available font sizes.
 * </p>
 */
@JvmOverloads
public fun calculateFontSize(
    text: String,
    paint: Paint,
    maxWidth: Float,
    maxHeight: Float,
    isMultiLine: Boolean = false,
    isSizeToFit: Boolean = false,
    useSmallerFontsForMultiline: Boolean = true,
    fontSizes: FloatArray = FONT_SIZES,
): Float {
    // A zero or negative box fits no size, so 0 is returned before any layout is built.
    if (maxWidth <= 0 || maxHeight <= 0) return 0f

    // With the default table, a quarter of 29 is 7, so multi-line text only tries sizes 1 to 9.
    val count =
        if (isMultiLine && useSmallerFontsForMultiline) {
            fontSizes.size / 4
        } else {
            fontSizes.size
        }
    var lo = 0
    var hi = count - 1
    // Counting the middle index 14 (25f) as the first probe keeps the search a plain binary search
    // over lo..hi.
    var fontSizeIndex = count / 2 // Start the search in the middle of the range
    var bestIndex = 0

    // Sizes are set on a copy so the caller's paint keeps its own text size.
    val tempPaint = TextPaint(paint)
    while (lo <= hi) {
        val fontSize = fontSizes[fontSizeIndex]
        tempPaint.textSize = fontSize
        val layout = createStaticLayout(text, tempPaint, maxWidth)
        val maxWidthNeeded =
            if (isMultiLine) {
                // Line widths are clamped to maxWidth, so multi-line width never rejects a size;
                // only height can.
                minOf(maxWidth, (0 until layout.lineCount).map { layout.getLineWidth(it) }.maxOrNull()!!)
            } else {
                Layout.getDesiredWidth(text, tempPaint)
            }
        val boring = BoringLayout.isBoring(text, tempPaint)
        val textHeight =
            if (!isMultiLine && boring != null) {
                val boringLayout =
                    BoringLayout(text, tempPaint, maxWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, boring, false)
                boringLayout.height
            } else {
                layout.height
            }

        // A fitting size moves the search upward and is remembered, so bestIndex ends at the
        // largest fitting index seen.
        if (maxWidthNeeded <= maxWidth && textHeight <= maxHeight) {
            lo = fontSizeIndex + 1
            bestIndex = fontSizeIndex
            fontSizeIndex = (lo + hi) / 2
        } else {
            hi = fontSizeIndex - 1
            fontSizeIndex = (lo + hi) / 2
        }
    }
    // bestIndex stays 0 when nothing fits, giving the smallest size.
    return if (isSizeToFit) {
        fontSizes[bestIndex]
    } else {
        // Without size-to-fit the result never drops below index 3, which is 4f in the default
        // table.
        fontSizes[bestIndex.coerceAtLeast(3)]
    }
}

/**
 * Create a static layout for the text.
 */
private fun createStaticLayout(text: String, textPaint: Paint, maxWidth: Float): StaticLayout {
    val builder =
        StaticLayout.Builder
            .obtain(text, 0, text.length, TextPaint(textPaint), maxWidth.toInt())

    return builder.build()
}
