package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Aggregation of carousel chip style data.
 *
 * @property default the collection of themed properties for a default carousel chip.
 * @property selected the collection of themed properties for a selected carousel chip.
 *
 * @constructor
 */
public data class CarouselChipsThemeData(
    public val default: CarouselChipThemeData,
    public val selected: CarouselChipThemeData,
) {

    /**
     * Themed properties of a single Games carousel chip state.
     *
     * @property colors the [Colors] of a carousel chip.
     * @property textStyles the [TextStyles] of a carousel chip.
     *
     * @constructor
     */
    public data class CarouselChipThemeData(
        val colors: Colors,
        val textStyles: TextStyles,
    )

    /**
     * [Colors] container for colors tokens specific to Games carousel chips.
     *
     * @property background [Color] for the chip background.
     * @property label [Color] for the chip label.
     *
     * @constructor
     */
    public data class Colors internal constructor(
        public val background: Color,
        public val label: Color,
    )

    /**
     * [TextStyles] container for typography style tokens of Games carousel chips.
     *
     * @property label [TextStyle] for the chip label.
     *
     * @constructor
     */
    public data class TextStyles(
        public val label: TextStyle,
    )

    /**
     * Factory for creating the carousel chips based on palette colors and typography
     */
    public class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * Creates [CarouselChipsThemeData] using the palette colors and typography.
         *
         * @param colors The color palette from where tonal colors are accessible.
         * @param typography The typography providing fonts.
         */
        public fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): CarouselChipsThemeData {

            // Roboto is only the fallback used when the title font tokens do not resolve to a
            // family of their own.
            val fontFamilyBodyDefault = FontFamilyDefaults.roboto

            // The color set here is titleText for both states. Wherever the chip label color from
            // Colors is applied over this style, the selected chip shows the palette background
            // color instead.
            val textStyle = TextStyle(
                color = colors.titleText,
                fontSize = 15.sp,
                fontFamily = fontFamilyFactory.create(
                    fontRes = typography.title.font,
                    default = fontFamilyBodyDefault,
                ),
                fontWeight = FontWeight.Light,
                lineHeight = 18.sp,
            )

            // Default and selected chips share one label style, so only the colors tell the states
            // apart. The selected chip takes surfaceVariant as its background and the palette
            // background as its label color, which inverts the default chip's contrast.
            return CarouselChipsThemeData(
                default = CarouselChipThemeData(
                    colors = Colors(
                        background = colors.surface,
                        label = colors.titleText,
                    ),
                    textStyles = TextStyles(label = textStyle),
                ),
                selected = CarouselChipThemeData(
                    colors = Colors(
                        background = colors.surfaceVariant,
                        label = colors.background,
                    ),
                    textStyles = TextStyles(label = textStyle),
                ),
            )
        }
    }
}
