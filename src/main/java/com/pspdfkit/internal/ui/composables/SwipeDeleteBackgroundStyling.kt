package com.pspdfkit.internal.ui.composables

import androidx.compose.ui.unit.dp

/**
 * Horizontal padding applies to both start and end, and vertical padding to top and bottom; both
 * default to zero.
 */
data class SwipeDeleteBackgroundStyling(
    val itemHorizontalPadding: androidx.compose.ui.unit.Dp = 0.dp,
    val itemVerticalPadding: androidx.compose.ui.unit.Dp = 0.dp,
)
