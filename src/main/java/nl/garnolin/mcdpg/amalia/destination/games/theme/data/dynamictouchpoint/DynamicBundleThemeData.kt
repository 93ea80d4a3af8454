package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

/**
 * Theme values for a dynamic bundle touch point: its button, colours, text styles, optional logo
 * drawable and the styling of the game items listed in it. A null logo means the branding supplies
 * none.
 */
data class DynamicBundleThemeData(
    val buttonThemeData: ButtonThemeData,
    val colors: Colors,
    val textStyles: TextStyles,
    @DrawableRes
    val logo: Int?,
    val gameItem: GameItemThemeData
) {

    /**
     * Colours for the dynamic bundle; logo is filled from the bundle's icon colour, not a separate
     * logo colour.
     */
    data class Colors(
        val logo: Color,
        val background: Color,
        val divider: Color
    )

    /**
     * Title and subtitle styles for the bundle header.
     */
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle
    )

    /**
     * Builds the theme values from the games destination theme, resolving colour definitions
     * through the colour factory and fonts through the font family factory.
     */
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * Sizes are fixed here rather than read from the theme, for example a 21sp title on a 28sp
         * line height and a 12sp subtitle on 16sp. The logo comes from the branding icons, and the
         * premium label text comes from the game list item label.
         */
        fun create(
            branding: GamesDestinationTheme.Branding,
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels,
            dynamicBundle: GamesDestinationTheme.DynamicTouchPoint.DynamicBundle
        ): DynamicBundleThemeData {
            // Every text style here uses the bundle's text colour and the title font, except game
            // item metadata, which uses the body font; Roboto is the fallback when no font is
            // given.
            return DynamicBundleThemeData(
                buttonThemeData = ButtonThemeData(
                    colors = dynamicBundle.button.colors.let { colors ->
                        ButtonThemeData.Colors(
                            background = colorFactory.create(colors.background),
                            border = colorFactory.create(colors.border),
                            label = colorFactory.create(colors.label)
                        )
                    },
                    cornerRadius = dynamicBundle.button.cornerRadius,
                    capitalisation = dynamicBundle.button.capitalisation.let {
                        // The when has no else branch, so a new theme capitalisation value will
                        // not compile until it is mapped here.
                        when (it) {
                            // AllCaps maps one to one onto the button theme's AllCaps.
                            GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                            // The theme's NoTransform maps to NoTransformation; the names differ
                            // between the two enums.
                            GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                        }
                    },
                    textStyle = TextStyle(
                        color = colorFactory.create(dynamicBundle.button.colors.label),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(
                            fontRes = typography.title.font,
                            default = FontFamilyDefaults.roboto
                        ),
                        lineHeight = 21.sp
                    )
                ),
                colors = Colors(
                    logo = colorFactory.create(dynamicBundle.colors.icon),
                    background = colorFactory.create(dynamicBundle.colors.background),
                    divider = colorFactory.create(dynamicBundle.colors.divider)
                ),
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(dynamicBundle.colors.text),
                        fontSize = 21.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamilyFactory.create(
                            fontRes = typography.title.font,
                            default = FontFamilyDefaults.roboto
                        ),
                        lineHeight = 28.sp
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(dynamicBundle.colors.text),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = fontFamilyFactory.create(
                            fontRes = typography.title.font,
                            default = FontFamilyDefaults.roboto
                        ),
                        lineHeight = 16.sp
                    )
                ),
                logo = branding.icons.logo,
                gameItem = GameItemThemeData(
                    textStyles = GameItemThemeData.TextStyles(
                        title = TextStyle(
                            color = colorFactory.create(dynamicBundle.colors.text),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = fontFamilyFactory.create(
                                fontRes = typography.title.font,
                                default = FontFamilyDefaults.roboto
                            ),
                            lineHeight = 21.sp
                        ),
                        subtitle = TextStyle(
                            color = colorFactory.create(dynamicBundle.colors.text),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = fontFamilyFactory.create(
                                fontRes = typography.body.font,
                                default = FontFamilyDefaults.roboto
                            ),
                            lineHeight = 20.sp
                        )
                    ),
                    premiumLabelRes = premiumLabels.gameListItem
                )
            )
        }
    }
}
