package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Aggregation of coachmark theme data.
 *
 * @property colors [Colors] container for colors tokens specific to Games Coachmark.
 * @property textStyles [TextStyles] container for typography styles tokens.
 *
 * @constructor
 */
public data class CoachMarkThemeData(
    val colors: Colors,
    val textStyles: TextStyles,
) {
    /**
     * [Colors] container for colors tokens specific to Games Coachmark.
     *
     * @property background [Color] for the coachmark background.
     * @property icon [Color] for the coachmark icon.
     *
     * @constructor
     */
    public data class Colors internal constructor(
        public val background: Color,
        public val icon: Color,
    )

    /**
     * [TextStyles] container for typography style tokens.
     *
     * @property text [TextStyle] for the coachmark text.
     *
     * @constructor
     */
    public data class TextStyles(
        val text: TextStyle,
    )

    /**
     * Factory for creating the coachmark theme data based on the coachmark theme and typography.
     */
    public class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        /**
         * Creates [CoachMarkThemeData] using the coachmark application theme and typography.
         *
         * @param coachMark The coachmark theme application.
         * @param typography The typography providing fonts.
         */
        public fun create(
            coachMark: MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): CoachMarkThemeData {
            // The background and icon colors are resolved inside this block, but the text color is
            // kept out of Colors and carried by the text style below. Anything drawing the
            // coachmark text therefore reads its color from textStyles.text, not from colors.
            val colors = with(coachMark.colors) {
                Colors(
                    background = colorFactory.create(background),
                    icon = colorFactory.create(icon),
                )
            }

            // Roboto is used only when the body font tokens give no family of their own.
            val fontFamilyBodyDefault = FontFamilyDefaults.roboto

            // This resolves coachMark.colors.text through the same colorFactory as the other
            // colors, so all three coachmark colors come from one theme source.
            val textColor = colorFactory.create(coachMark.colors.text)
            // The size is 14 sp with an 18 sp line height, which leaves 4 sp of leading per line.
            // The weight is fixed to Bold whatever the body font tokens say, so only the family
            // follows the theme.
            val textStyle = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontFamily = fontFamilyFactory.create(
                    fontRes = typography.body.font,
                    default = fontFamilyBodyDefault,
                ),
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
            )

            // The same textStyle instance is placed in TextStyles, so its color has already been
            // set from the theme's text color.
            return CoachMarkThemeData(
                colors = colors,
                textStyles = TextStyles(
                    text = textStyle,
                ),
            )
        }
    }
}
