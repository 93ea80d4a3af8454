package com.pellatix.temptationsdk.viewEngine.model

import android.view.View
import android.widget.TextView
import com.pellatix.temptationsdk.domain.FocusDelegate

/**
 * On focus change, notifies the delegate and switches the text's style between its focused and
 * unfocused attributes.
 */
class TViewTextFocusChangeListener(private val focusDelegate: FocusDelegate, private val style: TStyleClass?, private val text: TViewText) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focusDelegate.onFocusUpdate(v, hasFocus)

        // With no style, only the delegate is notified. The cast assumes the listener is attached
        // to a TextView.
        style?.let {
            if (hasFocus) {
                text.applyFocusedStyleAttributes(v as TextView, it)
            } else {
                text.applyUnfocusedStyleAttributes(v as TextView, it)
            }
        }
    }
}
