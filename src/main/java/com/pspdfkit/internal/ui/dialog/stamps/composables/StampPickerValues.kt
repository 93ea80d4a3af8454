package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import androidx.compose.ui.unit.Density
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.pxToDp

/**
 * Helper class used as single point of access for values that are shared between StampPicker compose composables.
 */
internal class StampPickerValues(context: Context, density: Density) {
    /**
     * Resource dimensions come back in pixels, so each value is converted with the given density
     * before Compose uses it as dp. The values are read once at construction, so a density change
     * needs a new instance.
     */
    val horizontalPadding = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_horizontal_padding),
        density
    )
    val verticalPadding = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_vertical_padding),
        density
    )
    val fabPadding = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_fab_padding),
        density
    )
    val colorGridPadding = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_color_grid_padding),
        density
    )
    val colorGridSpacing = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_color_grid_spacing),
        density
    )
    val headerPadding = pxToDp(
        context.resources.getDimension(R.dimen.pspdf__stamp_picker_header_padding),
        density
    )
}
