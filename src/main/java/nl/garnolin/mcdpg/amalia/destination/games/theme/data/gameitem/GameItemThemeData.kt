package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Theme values for a single game list item, built by Factory from the destination theme's
 * typography and premium labels.
 */
data class GameItemThemeData(
    val textStyles: TextStyles,
    @DrawableRes val premiumLabelRes: Int
) {
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle
    )

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {
        /**
         * Only the colours and font families are taken from the theme; sizes, weights and line
         * heights stay fixed. A font the theme does not supply falls back to Roboto.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            premiumLabels: MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels
        ): GameItemThemeData {
            return GameItemThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        lineHeight = 21.sp
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                ),
                premiumLabelRes = premiumLabels.gameListItem
            )
        }
    }
}
