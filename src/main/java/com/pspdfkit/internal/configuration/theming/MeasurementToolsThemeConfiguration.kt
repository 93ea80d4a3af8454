package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.pspdfkit.R

internal class MeasurementToolsThemeConfiguration(val context: Context) {
    @ColorInt
    val measurementValuePopupBackgroundColor: Int

    @ColorInt
    val scaleListItemBackgroundColor: Int

    @ColorInt
    val scaleListItemCheckColor: Int
    /**
     * This array is kept as a property and is never recycled, unlike the arrays in the other
     * theming classes.
     */
    private val attrs: TypedArray = context.theme.obtainStyledAttributes(
        null, R.styleable.pspdf__MeasurementTool,
        R.attr.pspdf__measurementToolsStyle,
        R.style.PSPDFKit_MeasurementTools
    )

    init {
        // This uses the platform TypedArray.getColor, with a resolved color as its default rather
        // than the context-aware fallback chain.
        measurementValuePopupBackgroundColor = attrs.getColor(
            R.styleable.pspdf__MeasurementTool_pspdf__measurementValuePopupBackgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__measurement_popup_value_background)
        )
        scaleListItemBackgroundColor = attrs.getColor(
            R.styleable.pspdf__MeasurementTool_pspdf__scaleListItemBackgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )
        scaleListItemCheckColor = attrs.getColor(
            R.styleable.pspdf__MeasurementTool_pspdf__scaleListItemCheckColor,
            ContextCompat.getColor(context, R.color.pspdf__color_dark_blue)
        )
    }
}
