package com.pellatix.temptationsdk.viewEngine.model

import android.view.View
import android.widget.RadioButton
import com.pellatix.temptationsdk.domain.FocusDelegate

class TViewRadioButtonFocusListener(
    private val focusDelegate: FocusDelegate,
    private val style: TStyleClass?,
    private val button: TViewRadioButton
) : View.OnFocusChangeListener {

  /**
   * The delegate is told about every focus change, even when no style is set.
   */
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    focusDelegate.onFocusUpdate(v, hasFocus)

    style?.let {
      if (hasFocus) {
        // The cast assumes this listener is only attached to RadioButton views; any other view
        // throws here.
        button.applyFocusedStyleAttributes(v as RadioButton, it)
      } else {
        button.applyUnfocusedStyleAttributes(v as RadioButton, it)
      }
    }
  }
}
