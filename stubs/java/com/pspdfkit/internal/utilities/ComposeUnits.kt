// Stand-in for the PDF SDK's obfuscated size helper internal.utilities.S (here ComposeUnits): pixels to dp and sp.
package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

object ComposeUnits {
    @JvmStatic fun pxToDp(px: Float, density: Density): Dp = with(density) { px.toDp() }

    @JvmStatic fun pxToSp(px: Float, density: Density): TextUnit = with(density) { px.toSp() }
}
