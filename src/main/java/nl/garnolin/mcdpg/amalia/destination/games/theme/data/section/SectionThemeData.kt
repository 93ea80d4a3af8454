package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Theme data representing styles for a homepage section.
 *
 * @property textStyles Text styles used in the section (title, subtitle, moreTextButton).
 * @constructor Create a [SectionThemeData] with the provided text styles.
 */
data class SectionThemeData(
    val textStyles: TextStyles,
) {
    /**
     * Data class for text styles.
     *
     * @property title Text style for the section title.
     * @property subtitle Text style for the section subtitle.
     * @property moreTextButton Text style for the "more" button text.
     */
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
        val moreTextButton: TextStyle,
    )

    /**
     * Factory class to create a [SectionThemeData].
     *
     * @param colorFactory Factory for generating colors.
     * @param fontFamilyFactory Factory for generating font families for various text styles.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {

        /**
         * Creates a [SectionThemeData] using the provided typography and link button configuration.
         *
         * @param typography The typography configuration from the theme.
         * @param linkButton The link button configuration.
         * @return [SectionThemeData] with configured text styles.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            linkButton: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link,
        ): SectionThemeData {
            // Only colors and font families come from the theme; sizes, line heights and weights
            // are fixed here and do not change with the configuration.
            return SectionThemeData(
                textStyles = SectionThemeData.TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 24.sp,
                        lineHeight = 21.sp,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        fontWeight = FontWeight.W700,
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                    ),
                    moreTextButton = TextStyle(
                        color = colorFactory.create(linkButton.color),
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    ),
                ),
            )
        }
    }
}
