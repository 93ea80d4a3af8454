package com.pspdfkit.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors for the settings screen. Marked immutable so Compose can skip recomposing readers when an
 * equal instance is passed; data class equality compares every color field, so replacing one color
 * with an equal value triggers no change.
 */
@Immutable
data class SettingsColorScheme(
    /**
     * The color used for the selected preference.
     */
    val selectedColor: Color,

    /**
     * The default color for unselected preferences.
     */
    val unselectedColor: Color,

    /**
     * The default color for a preference label.
     */
    val unselectedTextColor: Color,

    /**
     * The color which should be used for the background color.
     */
    val background: Color,

    /**
     * The color used for divider.
     */
    val dividerColor: Color,

    /**
     * The default color used for the title text.
     */
    val titleTextColor: Color,

    /**
     * The color used for labels in text settings.
     */
    val labelTextColor: Color,
)
