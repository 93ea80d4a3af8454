// Stand-in for the PDF SDK's form selection theme (internal): colors of form widget highlights, required field borders
// and the sign-here overlay.
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.graphics.Color

class FormSelectionThemeConfiguration(context: Context) {
    @JvmField val formHighlightColor: Int = Color.argb(40, 33, 150, 243)
    @JvmField val formItemHighlightColor: Int = Color.argb(80, 33, 150, 243)
    @JvmField val formRequiredFieldBorderColor: Int = Color.rgb(229, 57, 53)
    @JvmField val signHereOverlayBackgroundColor: Int = Color.argb(40, 33, 150, 243)
}
