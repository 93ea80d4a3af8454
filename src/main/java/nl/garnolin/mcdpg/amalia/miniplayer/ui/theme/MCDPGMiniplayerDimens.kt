package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

/**
 * Corner radii in dp as plain floats, for the miniplayer container and the artwork.
 */
data class MCDPGMiniplayerDimens(
    val miniplayerCornerRadiusDp: Float,
    val artworkCornerRadiusDp: Float
)
