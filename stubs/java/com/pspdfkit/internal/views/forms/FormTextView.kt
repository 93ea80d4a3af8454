// Stand-in for the PDF SDK's FormTextView (internal): the edit text of a text form field that fits its text size; called members only.
package com.pspdfkit.internal.views.forms

import android.content.Context
import android.widget.EditText

internal open class FormTextView(context: Context) : EditText(context) {
    /** The text size (px) at which [text] fits the field; this stand-in keeps the current size. */
    open fun calculateTextSize(text: String): Float = textSize
}
