package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

/**
 * Boolean switches from settings, copied as given.
 */
data class MiniplayerValues(
    val showBackgroundImage: Boolean,
)
