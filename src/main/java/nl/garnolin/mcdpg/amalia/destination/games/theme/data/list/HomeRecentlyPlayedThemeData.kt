package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Container for the theme data of the recently played row.
 */
@StabilityInferred(parameters = 0)
internal data class HomeRecentlyPlayedThemeData(
    val colors: Colors,
    val dimensions: HomeRecentlyPlayedDimensionsThemeData
) {

    /**
     * Colours of the recently played row: its background, label text and item background.
     */
    @StabilityInferred(parameters = 0)
    data class Colors(
        val background: Color,
        val label: Color,
        val itemBackground: Color
    )

    @StabilityInferred(parameters = 0)
    internal class Factory(
        private val recentlyPlayedDimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory
    ) {

        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            materialColors: ColorPalette
        ): HomeRecentlyPlayedThemeData {
            // Dimensions do not depend on the theme type, only on the screen-size provider.
            val dimensions = recentlyPlayedDimensionsFactory.create()

            // Background and label come from the material palette so the row matches surface
            // colours, while only the item tint depends on the theme type.
            val colors = Colors(
                background = materialColors.surface,
                label = materialColors.onSurface,
                itemBackground = when (themeType) {
                    // Item backgrounds are a 5% tint of the opposite extreme, white on dark and
                    // black on light, so items stand just apart from the surface.
                    MCDPGGamesDestinationThemes.ThemeType.Dark -> AmaliaColors.white.copy(alpha = 0.05f)
                    MCDPGGamesDestinationThemes.ThemeType.Light -> AmaliaColors.black.copy(alpha = 0.05f)
                }
            )
            return HomeRecentlyPlayedThemeData(colors, dimensions)
        }
    }
}
