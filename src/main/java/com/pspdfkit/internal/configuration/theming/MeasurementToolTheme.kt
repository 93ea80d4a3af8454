package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/**
 * The styled attributes are held for the life of the object and never recycled. The color
 * properties below are read from them during construction, in declaration order.
 */
internal class MeasurementToolTheme(private val context: Context) {

    /**
     * This must stay declared above the properties that read it. Property initializers run in
     * declaration order, so moving it lower would leave it unset when they are read.
     */
    private val attributes: TypedArray = context.theme.obtainStyledAttributes(
        null,
        R.styleable.pspdf__MeasurementTool,
        R.attr.pspdf__measurementToolsStyle,
        R.style.PSPDFKit_MeasurementTools
    )

    /**
     * Returns background color for the measurement value popup.
     */
    @ColorInt
    val valuePopupBackgroundColor: Int = attributes.getColor(
        R.styleable.pspdf__MeasurementTool_pspdf__measurementValuePopupBackgroundColor,
        ContextCompat.getColor(context, R.color.pspdf__measurement_popup_value_background)
    )

    /**
     * Returns background color of a scale list item.
     */
    @ColorInt
    val scaleListItemBackgroundColor: Int = attributes.getColor(
        R.styleable.pspdf__MeasurementTool_pspdf__scaleListItemBackgroundColor,
        ContextCompat.getColor(context, R.color.pspdf__color_white)
    )

    /**
     * Returns check color of a scale list item.
     */
    @ColorInt
    val scaleListItemCheckColor: Int = attributes.getColor(
        R.styleable.pspdf__MeasurementTool_pspdf__scaleListItemCheckColor,
        ContextCompat.getColor(context, R.color.pspdf__color_dark_blue)
    )
}
