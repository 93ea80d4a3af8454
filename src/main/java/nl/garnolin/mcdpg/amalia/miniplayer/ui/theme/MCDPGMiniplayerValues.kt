package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

/**
 * Non-visual theme switches; showBackgroundImage toggles the background artwork.
 */
data class MCDPGMiniplayerValues(
    val showBackgroundImage: Boolean
)
