package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class HomeNewsItemsThemeData(
    val newsItem: NewsItemThemeData,
) {
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val dimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {
        /**
         * Title and label both take the title font from typography, falling back to Roboto when
         * none is set, so changing the title font restyles labels too.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ) = HomeNewsItemsThemeData(
            newsItem = NewsItemThemeData(
                dimensions = dimensionsFactory.create(),
                colors = NewsItemThemeData.Colors(
                    labelBackground = colorFactory.create(branding.colors.primary),
                    gradientOverlayBase = AmaliaColors.mineShaft,
                ),
                textStyles = NewsItemThemeData.TextStyles(
                    title = TextStyle(
                        color = AmaliaColors.white,
                        fontSize = 22.sp,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            FontFamilyDefaults.roboto,
                        ),
                        lineHeight = 26.sp,
                    ),
                    label = TextStyle(
                        color = AmaliaColors.white,
                        fontSize = 12.sp,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            FontFamilyDefaults.roboto,
                        ),
                        lineHeight = 18.sp,
                    ),
                ),
            ),
        )
    }

    data class NewsItemThemeData(
        val dimensions: HomeNewsItemDimensionsThemeData,
        val colors: Colors,
        val textStyles: TextStyles,
    ) {
        data class Colors(
            val labelBackground: Color,
            val gradientOverlayBase: Color,
        )

        data class TextStyles(
            val title: TextStyle,
            val label: TextStyle,
        )
    }
}
