package com.pspdfkit.internal.views.page.handler.styling

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/**
 * Resolves the helper line colour from the theme once, at construction; later theme changes are
 * not picked up.
 */
internal class HelperLineStyle(private val context: Context) {

    @ColorInt val lineColor: Int

    init {
        var styledAttrs: TypedArray? =
            context.theme?.obtainStyledAttributes(
                null,
                R.styleable.pspdf__HelperLine,
                R.attr.pspdf__helperLineStyle,
                R.style.PSPDFKit_HelperLine)

        // Falls back to the red resource both when the attribute is unset and when the theme is
        // null, so lineColor is always assigned.
        lineColor = styledAttrs?.getColor(
                R.styleable.pspdf__HelperLine_pspdf__helperLineColor,
                ContextCompat.getColor(context, R.color.pspdf__red)) ?: ContextCompat.getColor(context, R.color.pspdf__red)
    }

}
