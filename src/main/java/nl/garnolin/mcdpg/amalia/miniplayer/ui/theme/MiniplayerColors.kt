package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose colours for the miniplayer, the Color form of the module-settings colours.
 */
data class MiniplayerColors(
    val progressIndicator: Color,
    val progressTrack: Color,
    val playerBackground: Color,
    val mediaItemTitle: Color,
    val icons: Color,
)
