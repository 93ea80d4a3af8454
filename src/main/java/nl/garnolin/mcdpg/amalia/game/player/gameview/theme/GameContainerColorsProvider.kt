package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

object GameContainerColorsProvider {
    /**
     * Creates a fresh palette on each call; callers choose whether to cache it.
     */
    fun create(isDarkTheme: Boolean): GameContainerColors =
        if (isDarkTheme) {
            DarkColors()
        } else {
            LightColors()
        }
}
