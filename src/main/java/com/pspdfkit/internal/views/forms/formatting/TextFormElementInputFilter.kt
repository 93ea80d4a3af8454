package com.pspdfkit.internal.views.forms.formatting

import android.text.InputFilter
import android.text.Spanned
import com.pspdfkit.datastructures.Range
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.internal.forms.executeTextKeystroke

internal class TextFormElementInputFilter(private val formElement: TextFormElement) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val newText = source.subSequence(start, end).toString()
        // The range is given as start and length, e.g. replacing indexes 2 to 5 gives Range(2, 3).
        val result = formElement.executeTextKeystroke(dest.toString(), newText, Range(dstart, dend - dstart), false)
        result.value?.let { newValue ->
            if (newValue != dest.replaceRange(dstart, dend, newText).toString()) {
                // The rewritten text is set on the element, and the edit itself is cancelled below
                // by returning the replaced span of dest.
                formElement.text = newValue
            } else {
                return null
            }
        }

        return dest.subSequence(dstart, dend)
    }
}
