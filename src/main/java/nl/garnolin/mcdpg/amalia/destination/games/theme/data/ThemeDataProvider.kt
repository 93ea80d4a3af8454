package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule

/**
 * Provider for the themes
 *
 * @property themeDataFactory factory for the themes
 */
internal class ThemeDataProvider(
    private val themeDataFactory: ThemeDataFactory,
    private val module: AmaliaDestinationGamesModule,
) {
    /**
     * Builds the theme anew on every call; nothing is cached, so the result follows whatever the
     * module holds at that moment.
     */
    fun getThemeData(isDarkTheme: Boolean): ThemeData {
        val theme =
            if (isDarkTheme) {
                module.themes.dark
            } else {
                module.themes.light
            }
        return themeDataFactory.createThemeData(theme)
    }
}
