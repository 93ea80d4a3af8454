package com.pspdfkit.internal.views.forms.formatting

import android.text.InputFilter
import android.text.Spanned
import com.pspdfkit.forms.ComboBoxFormElement
import com.pspdfkit.internal.forms.executeComboKeystroke

internal class ComboBoxInputFilter(private val formElement: ComboBoxFormElement) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val newText = source.subSequence(start, end).toString()
        val oldText = dest.toString().replaceRange(dstart, dend, newText).toString()
        // The keystroke handler gets the text as it would read after the edit, e.g. "ab" with "c"
        // typed at 2 becomes "abc".
        val result = formElement.executeComboKeystroke(oldText)
        result.value?.let { newValue ->
            if (newValue != oldText) {
                // The handler rewrote the text, so it is stored on the element directly and the
                // edit to the field itself is cancelled below.
                formElement.customText = newValue
            } else {
                return null
            }
        }

        // Returning the replaced span of dest keeps the field text as it was; this also runs when
        // the handler returns no value.
        return dest.subSequence(dstart, dend)
    }
}
