package com.pspdfkit.compose.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Look of a pop-up menu; only colors has no default. Units of animationDuration are not fixed
 * here.
 */
data class PopupMenuAppearance(
    val colors: PopupMenuColors,
    val elevation: Dp = 3.dp,
    val shape: Shape = RoundedCornerShape(8.dp),
    val containerHorizontalPadding: Dp = 8.dp,
    val animationDuration: Int = 500,
) {
    companion object {
        /**
         * Composable because the default colors are read from the current MaterialTheme.
         */
        @Composable
        fun default() = PopupMenuAppearance(PopupMenuColors.defaultFromSurface())
    }
}
