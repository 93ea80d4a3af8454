package com.pspdfkit.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Set of colors used for the toolbar's popup.
 */
@Immutable
data class ToolbarPopupColors(
    /**
     * The color used for the popup background.
     */
    val backgroundColor: Color,
)
