@file:JvmName("BaseEditTextViewExtensions")

package com.pspdfkit.internal.utilities

import android.view.Gravity
import com.pspdfkit.annotations.VerticalTextAlignment

/**
 * Only the vertical gravity bits are set. Callers combine the result with the horizontal gravity
 * when they need it.
 */
internal fun convertTextVerticalAlignmentToGravity(verticalTextAlignment: VerticalTextAlignment): Int {
    return when (verticalTextAlignment) {
        VerticalTextAlignment.TOP -> Gravity.TOP
        VerticalTextAlignment.CENTER -> Gravity.CENTER_VERTICAL
        VerticalTextAlignment.BOTTOM -> Gravity.BOTTOM
    }
}
