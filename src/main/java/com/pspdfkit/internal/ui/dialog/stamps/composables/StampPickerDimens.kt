package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import androidx.compose.ui.unit.Density
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DimensionUtils

/**
 * Resource dimensions come back in pixels and are converted to dp with the given density, so the
 * density must match the context's display.
 */
internal class StampPickerDimens(context: Context, density: Density) {

    val horizontalPadding = DimensionUtils.toDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_horizontal_padding),
        density
    )

    val verticalPadding =
        DimensionUtils.toDp(context.resources.getDimension(R.dimen.pspdf__stamp_picker_vertical_padding), density)

    val fabPadding =
        DimensionUtils.toDp(context.resources.getDimension(R.dimen.pspdf__stamp_picker_fab_padding), density)

    val colorGridPadding =
        DimensionUtils.toDp(
            context.resources.getDimension(R.dimen.pspdf__stamp_picker_color_grid_padding),
            density
        )

    val colorGridSpacing =
        DimensionUtils.toDp(
            context.resources.getDimension(R.dimen.pspdf__stamp_picker_color_grid_spacing),
            density
        )

    val headerPadding =
        DimensionUtils.toDp(context.resources.getDimension(R.dimen.pspdf__stamp_picker_header_padding), density)
}
