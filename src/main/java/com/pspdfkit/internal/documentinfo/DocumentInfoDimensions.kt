package com.pspdfkit.internal.documentinfo

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DimensionUtils

/**
 * Resource dimensions arrive in pixels and are converted once, at construction, into dp or sp for
 * Compose using the given density.
 */
internal open class DocumentInfoDimensions(context: Context, density: Density) {
    /**
     * Margins and spacing below are dp floats; a density change needs a new instance, since values
     * are fixed at construction.
     */
    val groupMarginTop: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_top),
                density
            )
    val groupMarginBottom: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_bottom),
                density
            )
    val groupMarginStart: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_start),
                density
            )
    val groupMarginEnd: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_margin_end),
                density
            )
    val groupTitleMarginBottom: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_title_margin_bottom),
                density
            )
    /**
     * Text sizes are converted with pxToSp and held as TextUnit, unlike the Float dp values.
     */
    val groupTitleTextSize: TextUnit =
            DimensionUtils.pxToSp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_title_text_size),
                density
            )
    val itemTitleTextSize: TextUnit =
            DimensionUtils.pxToSp(
                context.resources.getDimension(R.dimen.pspdf__document_info_item_title_text_size),
                density
            )
    val itemValueTextSize: TextUnit =
            DimensionUtils.pxToSp(
                context.resources.getDimension(R.dimen.pspdf__document_info_item_value_text_size),
                density
            )

    /**
     * Indents group content from the start edge, separate from the group's own start margin.
     */
    val groupContentMarginStart: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_content_margin_start),
                density
            )
    val itemSpacing: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_item_spacing),
                density
            )
    val groupIconSize: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_icon_size),
                density
            )
    /**
     * Gap between an item's title and its value, distinct from itemSpacing between items.
     */
    val itemTitleAndValueSpacing: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_item_title_and_value_spacing),
                density
            )
    val groupIconMarginStart: Float =
            DimensionUtils.pxToDp(
                context.resources.getDimension(R.dimen.pspdf__document_info_group_icon_margin_start),
                density
            )
}
