package com.pspdfkit.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors for main toolbar.
 */
@Immutable
data class MainToolbarColors(
    /**
     * Background color for the toolbar background.
     */
    val backgroundColor: Color,

    /**
     * Default color for the buttons and text.
     */
    val textColor: Color,

    /**
     * The colors used for the toolbar popup view.
     */
    val popup: ToolbarPopupColors,

    /**
     * The color used for the title text on the toolbar.
     */
    val titleTextColor: Color,
)
