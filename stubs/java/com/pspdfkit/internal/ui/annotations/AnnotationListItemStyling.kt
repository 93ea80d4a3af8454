// Stand-in for the PDF SDK's annotation list row styling, which no file of the tree declares: the colours and drag
// handle icon of a row.
package com.pspdfkit.internal.ui.annotations

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal data class AnnotationListItemStyling(
    @ColorInt val backgroundColor: Int,
    @ColorInt val selectedBackgroundColor: Int,
    @ColorInt val textAndIconColor: Int,
    @DrawableRes val handleIcon: Int,
    @ColorInt val handleColor: Int,
)
