package com.pspdfkit.internal.annotations

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.internal.utilities.pxToSp

/**
 * Dimension values of the annotation list, read from the resources and converted for the compose UI layer.
 */
class AnnotationListValues(context: Context, density: Density) {
    /**
     * Resource dimensions come back in pixels, so they are converted with the current density for
     * Compose. Text sizes use sp instead.
     */
    val listItemHeight: Dp = context.resources.getDimension(R.dimen.pspdf__annotation_list_item_height).pxToDp(density).dp
    val bottomBarHeight: Dp = context.resources.getDimension(R.dimen.pspdf__annotation_list_bottom_bar_height).pxToDp(density).dp
    val bottomBarElevation: Dp = context.resources.getDimension(R.dimen.pspdf__annotation_list_bottom_bar_elevation).pxToDp(density).dp
    val itemTextSize: TextUnit = context.resources.getDimension(R.dimen.pspdf__annotation_list_item_title_text_size).pxToSp(density)
    val itemPadding: Dp = context.resources.getDimension(R.dimen.pspdf__annotation_list_item_padding).pxToDp(density).dp
    val footerPadding: Dp = context.resources.getDimension(R.dimen.pspdf__annotation_list_footer_padding).pxToDp(density).dp
    val headerTextSize: TextUnit = context.resources.getDimension(R.dimen.pspdf__annotation_list_header_text_size).pxToSp(density)
}
