package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.text.font.FontWeight

/**
 * Only the playback speed label has a configurable font weight.
 */
data class MiniplayerTypography(
    val speedFontWeight: FontWeight,
)
