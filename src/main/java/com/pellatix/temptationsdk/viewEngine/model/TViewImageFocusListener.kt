package com.pellatix.temptationsdk.viewEngine.model

import android.view.View
import android.widget.ImageView
import com.pellatix.temptationsdk.domain.FocusDelegate

/**
 * Forwards every focus change to the delegate, then swaps the image between focused and unfocused
 * style attributes.
 */
class TViewImageFocusListener(
    private val focusDelegate: FocusDelegate,
    private val style: TStyleClass?,
    private val image: TViewImage
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focusDelegate.onFocusUpdate(v, hasFocus)

        // With no style only the delegate is told; nothing is restyled.
        style?.let { style ->
            if (hasFocus) {
                // Assumes the listener is attached to an ImageView; any other view throws
                // ClassCastException here.
                image.applyFocusedStyleAttributes(v as ImageView, style)
            } else {
                image.applyUnfocusedStyleAttributes(v as ImageView, style)
            }
        }
    }
}
