package com.pspdfkit.internal.ui.annotations

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Bottom bar styling for the annotation list.
 */
internal data class AnnotationListBottomBarStyling(
    @ColorInt val backgroundColor: Int,
    @ColorInt val iconColor: Int,
    @DrawableRes val editingIcon: Int,
)
