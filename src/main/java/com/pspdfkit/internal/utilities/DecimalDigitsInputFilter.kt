package com.pspdfkit.internal.utilities

import android.text.InputFilter
import android.text.Spanned
import java.lang.NumberFormatException

/**
 * [InputFilter] class used for EditText views to limit how many digits it is possible to type after
 * a decimal point as well as limiting the number to the given range.
 */
class DecimalDigitsInputFilter(
    private val decimalDigits: Int,
    private val minimumValue: Float = -Float.MAX_VALUE,
    private val maximumValue: Float = Float.MAX_VALUE
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int) : CharSequence? {

        // Replacing the whole text, such as clearing it or setting it programmatically, is always
        // accepted unchecked.
        if (dest.length == dend - dstart) {
            return null
        }

        var dotPos = -1
        val len = dest.length
        for (i in 0 until len) {
            val c = dest[i]
            // Both dot and comma count as the decimal separator; only the first one found in the
            // existing text is used.
            if (c == '.' || c == ',') {
                dotPos = i
                break
            }
        }

        // A second separator is rejected, and so is typing after the separator once the decimals
        // are full; with two digits, "1.25" refuses another digit.
        val isInDecimalPlaceRange =
            !(dotPos >= 0 && (source == "." || source == "," || dend > dotPos && len - dotPos > decimalDigits))

        var keep = isInDecimalPlaceRange

        // A lone separator skips parsing because "1." with a comma would not parse.
        if (keep && source != "." && source != ",") {
            // Verify that the result is a valid number within the range; reject it if parsing fails.
            try {
                val prefix = dest.subSequence(0, dstart)
                val suffix = dest.subSequence(dend, dest.length)
                val result = "$prefix$source$suffix"
                // A comma in the result makes toFloat fail, so comma text is rejected here.
                keep = isInRange(result.toFloat())
            } catch (e: NumberFormatException) {
                keep = false
            }
        }
        // Returning null keeps the input as typed; an empty string drops it.
        return if (keep) null else ""
    }

    private fun isInRange(input: Float): Boolean {
        return minimumValue <= input && input <= maximumValue
    }
}
