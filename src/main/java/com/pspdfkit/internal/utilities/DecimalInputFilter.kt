package com.pspdfkit.internal.utilities

import android.text.InputFilter
import android.text.Spanned

internal class DecimalInputFilter(private val decimalDigits: Int, private val minimumValue: Float, private val maximumValue: Float) : InputFilter {

    private fun isInRange(input: Float): Boolean {
        return input <= maximumValue && minimumValue <= input
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destLength = dest.length

        // Don't do anything on custom selection change that doesn't mutate input text.
        val textMutated = dend - dstart != destLength
        val hasInputFloat = source != "."
        val hasInputFloat2 = source != ","

        // Find the position of the decimal separator, if any, and check the number of decimal digits.
        val hasDot = (0 until destLength).indexOfFirst { index -> dest[index] == '.' || dest[index] == ',' }
        // Input is valid when there is no separator yet, or when the source is not a second
        // separator and no more digits would go past the allowed decimals after the existing
        // separator.
        val validInput = (hasDot < 0 || (hasInputFloat && hasInputFloat2 && !(dend > hasDot && (destLength - hasDot > decimalDigits))))

        // If `validInput` check fails, return "" to prevent accepting the text change.
        var resultingMatch: Boolean
        if (!validInput || !hasInputFloat || !hasInputFloat2) {
            resultingMatch = validInput
        } else {
            try {
                val changedInput: String =
                    dest.subSequence(0, dstart).toString() +
                            source +
                            dest.subSequence(dend, dest.length)
                // A partial entry such as "-" or "" fails to parse and is rejected; "1." parses as
                // 1.0 and is then range-checked.
                val inputFloat = changedInput.toFloat()
                resultingMatch = isInRange(inputFloat)
            } catch (nfe: NumberFormatException) {
                resultingMatch = false
            }
        }

        // Don't reject selection change.
        return if (resultingMatch || !textMutated) null else ""
    }

}
