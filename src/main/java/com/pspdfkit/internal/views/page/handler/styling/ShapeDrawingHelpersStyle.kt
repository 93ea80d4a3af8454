package com.pspdfkit.internal.views.page.handler.styling

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R

internal class ShapeDrawingHelpersStyle(val context: Context) {
    /**
     * Falls back to the red resource both when the theme is null and when the styled attribute
     * lacks a color.
     */
    @ColorInt
    val helperLineColor = context.theme?.obtainStyledAttributes(
        null,
        R.styleable.pspdf__HelperLine,
        R.attr.pspdf__helperLineStyle,
        R.style.PSPDFKit_HelperLine
    )?.getColor(
        R.styleable.pspdf__HelperLine_pspdf__helperLineColor,
        ContextCompat.getColor(context, R.color.pspdf__red)
    ) ?: ContextCompat.getColor(context, R.color.pspdf__red)

}
