package com.pellatix.temptationsdk.viewEngine.model

import android.view.View
import android.widget.Button
import com.pellatix.temptationsdk.domain.FocusDelegate

class TViewButtonFocusChangeListener(
    private val focusDelegate: FocusDelegate,
    private val style: TStyleClass?,
    private val button: TViewButton
) : View.OnFocusChangeListener {
    /**
     * The delegate is told about every focus change, even when there is no style to apply.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focusDelegate.onFocusUpdate(v, hasFocus)
        style?.let {
            if (hasFocus) {
                // The cast assumes this listener is attached only to a Button.
                button.applyFocusedStyleAttributes(v as Button, it)
            } else {
                button.applyUnfocusedStyleAttributes(v as Button, it)
            }
        }
    }
}
