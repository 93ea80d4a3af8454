package nl.pellatix.edition.viewdata

import androidx.compose.ui.graphics.Color

/**
 * A fixed colour for the light theme and one for the dark theme; the dark one defaults to the light.
 */
data class RawColor(
    val light: Color,
    val dark: Color = light,
) : ViewDataColor
