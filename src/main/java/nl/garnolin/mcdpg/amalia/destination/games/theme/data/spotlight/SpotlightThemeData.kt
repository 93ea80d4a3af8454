package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

public data class SpotlightThemeData(
    val textStyles: TextStyles,
    val buttons: Buttons,
    private val colors: Colors,
    val image: Image,
) {
    /**
     * size holds the dp value chosen for the current screen size, as a plain Int.
     */
    public data class Image(val size: Int)

    public data class Colors(
        private val title: Color,
        private val subtitle: Color,
    )

    public data class Buttons(
        val primary: ButtonThemeData,
        val secondary: ButtonThemeData,
    )

    public data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
    )

    public class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
    ) {
        /**
         * Builds the spotlight theme from the colour palette, typography and spotlight settings;
         * the screen-size provider decides the image size.
         */
        public fun create(
            colors: ColorPalette,
            typography: GamesDestinationTheme.Typography,
            spotlight: GamesDestinationTheme.Spotlight,
        ): SpotlightThemeData {
            // Font sizes, line heights and weights are fixed here; only colours and font families
            // come from the theme input. Title is 18/21 sp at W700, subtitle 16/20 sp at W400.
            val textStyles =
                TextStyles(
                    title =
                        TextStyle(
                            color = colors.titleText,
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily =
                                fontFamilyFactory.create(
                                    fontRes = typography.title.font,
                                    default = FontFamilyDefaults.roboto,
                                ),
                        ),
                    subtitle =
                        TextStyle(
                            color = colors.bodyText,
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily =
                                fontFamilyFactory.create(
                                    fontRes = typography.body.font,
                                    default = FontFamilyDefaults.roboto,
                                ),
                        ),
                )
            // Primary and secondary buttons are built the same way and differ only in which part
            // of spotlight.buttons they read.
            val buttons =
                Buttons(
                    primary =
                        ButtonThemeData(
                            colors =
                                ButtonThemeData.Colors(
                                    background = colorFactory.create(spotlight.buttons.primary.colors.background),
                                    border = colorFactory.create(spotlight.buttons.primary.colors.border),
                                    label = colorFactory.create(spotlight.buttons.primary.colors.label),
                                ),
                            cornerRadius = spotlight.buttons.primary.cornerRadius,
                            capitalisation =
                                when (spotlight.buttons.primary.capitalisation) {
                                    Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                                    Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                                },
                            textStyle =
                                TextStyle(
                                    color = colorFactory.create(spotlight.buttons.primary.colors.label),
                                    fontSize = 16.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight.W700,
                                    fontFamily =
                                        fontFamilyFactory.create(
                                            fontRes = typography.body.font,
                                            default = FontFamilyDefaults.roboto,
                                        ),
                                ),
                        ),
                    secondary =
                        ButtonThemeData(
                            colors =
                                ButtonThemeData.Colors(
                                    background = colorFactory.create(spotlight.buttons.secondary.colors.background),
                                    border = colorFactory.create(spotlight.buttons.secondary.colors.border),
                                    label = colorFactory.create(spotlight.buttons.secondary.colors.label),
                                ),
                            cornerRadius = spotlight.buttons.secondary.cornerRadius,
                            capitalisation =
                                when (spotlight.buttons.secondary.capitalisation) {
                                    Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                                    Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                                },
                            textStyle =
                                TextStyle(
                                    color = colorFactory.create(spotlight.buttons.secondary.colors.label),
                                    fontSize = 16.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight.W700,
                                    fontFamily =
                                        fontFamilyFactory.create(
                                            fontRes = typography.body.font,
                                            default = FontFamilyDefaults.roboto,
                                        ),
                                ),
                        ),
                )

            // Colors keeps its fields private, so title and subtitle here are not readable from
            // outside; the text styles carry their own colours.
            val colorsData =
                Colors(
                    title = colors.titleText,
                    subtitle = colors.subtitleText,
                )
            // Small screens use sizeDp; every other category uses largeSizeDp. A new
            // ScreenSizeCategory value makes this when non-exhaustive and must be placed in one of
            // the branches.
            val imageSize =
                when (screenSizeDimensionProvider.currentScreenSize) {
                    ScreenSizeCategory.Small -> spotlight.image.sizeDp
                    ScreenSizeCategory.Medium, ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge ->
                        spotlight.image.largeSizeDp
                }
            return SpotlightThemeData(
                textStyles = textStyles,
                buttons = buttons,
                colors = colorsData,
                image =
                    Image(
                        size = imageSize,
                    ),
            )
        }
    }
}
