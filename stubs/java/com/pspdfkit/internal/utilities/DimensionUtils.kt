// Stand-in for the PDF SDK's DimensionUtils (internal): pixel to dp/sp conversions, as in SizeUtils.kt.
package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

object DimensionUtils {
    @JvmStatic fun pxToDp(px: Float, density: Density): Float = px.pxToDp(density)

    @JvmStatic fun toDp(px: Float, density: Density): Dp = with(density) { px.toDp() }

    @JvmStatic fun pxToSp(px: Float, density: Density): TextUnit = px.pxToSp(density)
}
