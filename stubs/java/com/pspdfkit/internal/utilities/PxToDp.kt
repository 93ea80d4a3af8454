// Stand-in for the PDF SDK's internal top-level pxToDp(px, density) of com.pspdfkit.internal.utilities: a pixel size as Compose Dp.
package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal fun pxToDp(px: Float, density: Density): Dp = with(density) { px.toDp() }
