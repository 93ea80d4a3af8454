package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Theme values for the text that shows a game's state (idle, started, completed).
 */
data class GameStateThemeData(
    val subtitle: Subtitle
) {
    data class Subtitle(
        val colors: Colors,
        val textStyle: TextStyle
    ) {
        data class Colors(
            val idle: Color,
            val started: Color,
            val completed: Color
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        /**
         * Subtitle colours come from fixed palette entries chosen by themeType, not from the
         * theme's typography colours. Only the body font is read from typography.
         */
        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): GameStateThemeData {
            return GameStateThemeData(
                subtitle = Subtitle(
                    colors = when (themeType) {
                        // In Dark, idle and started share one grey, so only completion stands out.
                        MCDPGGamesDestinationThemes.ThemeType.Dark -> Subtitle.Colors(
                            idle = AmaliaColors.grayLight,
                            started = AmaliaColors.grayLight,
                            completed = AmaliaColors.kellyGreen
                        )

                        // In Light, idle and started use different greys.
                        MCDPGGamesDestinationThemes.ThemeType.Light -> Subtitle.Colors(
                            idle = AmaliaColors.nero,
                            started = AmaliaColors.grayExtraDark,
                            completed = AmaliaColors.leafGreen
                        )
                    },
                    // Color is left unspecified; callers pick one from colors per game state
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                )
            )
        }
    }
}
