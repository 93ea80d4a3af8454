package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

/**
 * Filter that keeps the [TextView] text within its bounds when adding new text
 * by removing new characters at the end of the entered string.
 *
 * It accomplishes this by measuring the text bounds using a copy of the current paint with the calculated text size.
 * In the case of multiline text it uses [DynamicLayout] and checks its height vs the current TextView height.
 */
internal class TextViewFitFilter(private val textView: FormTextView) : InputFilter {
    private val textBounds: Rect = Rect()

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val newText = source.subSequence(start, end)
        // Copies the view's paint so changing the text size while measuring never alters how the
        // view itself draws.
        val textPaint = TextPaint()
        textPaint.set(textView.paint)

        var result: CharSequence = newText

        if (textView.maxLines == 1) {
            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight

            while (result.isNotEmpty()) {
                // Measures the full text as it would read after the edit, since the text size is
                // derived from the whole string.
                val textToCheck = dest.replaceRange(dstart, dend, result).toString()

                textPaint.textSize = textView.calculateTextSize(textToCheck)
                textPaint.getTextBounds(textToCheck, 0, textToCheck.length, textBounds)
                // Strict comparison: text exactly as wide as the available width is still trimmed.
                if (textBounds.width() < availableWidth) {
                    break
                }
                // Trims one character from the end of the inserted text per pass; if nothing fits,
                // an empty insertion rejects the edit.
                result = result.dropLast(1)
            }
        } else {
            val availableHeight = textView.height - textView.paddingBottom - textView.paddingTop

            val newTextBuilder = SpannableStringBuilder(dest.replaceRange(dstart, dend, newText))
            // Without a layout there is nothing to measure against, so the insertion is accepted
            // unchanged.
            textView.layout?.let { layout ->
                // The layout measures with the paint's size at each reflow, so the fitted size is set first.
                textPaint.textSize = textView.calculateTextSize(newTextBuilder.toString())
                val tempLayout = DynamicLayout(
                    newTextBuilder,
                    textPaint,
                    layout.width,
                    layout.alignment,
                    layout.spacingMultiplier,
                    layout.spacingAdd,
                    false
                )
                while (result.isNotEmpty()) {
                    // If we only have one line of text, we always want to display it.
                    if (tempLayout.lineCount == 1 || tempLayout.height < availableHeight) {
                        break
                    }

                    result = result.dropLast(1)
                    textPaint.textSize = textView.calculateTextSize(dest.replaceRange(dstart, dend, result).toString())

                    // The layout watches this builder, so replacing its content in place updates
                    // the line count and height checked on the next pass.
                    newTextBuilder.replace(0, newTextBuilder.length, dest.replaceRange(dstart, dend, result))
                }
            }
        }

        // Per the InputFilter contract, null accepts the source unchanged; returning the trimmed
        // text replaces it.
        return if (result == newText) {
            null // keep original
        } else {
            result
        }
    }
}
