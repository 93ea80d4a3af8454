package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Styling for the games dialog: logo and feedback icons, logo tint, centred title and message
 * styles, and a single primary button.
 */
internal data class DialogThemeData(
    val icons: Icons,
    val colors: Colors,
    val textStyles: TextStyles,
    val button: ButtonThemeData
) {

    internal class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {

        /**
         * Text colours come from the already built ColorPalette, while the logo and button colours
         * are converted directly from the raw theme values through colorFactory.
         */
        fun create(
            branding: GamesDestinationTheme.Branding,
            typography: GamesDestinationTheme.Typography,
            buttons: GamesDestinationTheme.Buttons,
            feedback: GamesDestinationTheme.Feedback,
            colors: ColorPalette
        ) = DialogThemeData(
            icons = Icons(
                logo = branding.icons.logo,
                feedback = feedback.icons.feedback
            ),
            colors = Colors(
                logo = colorFactory.create(branding.colors.primary)
            ),
            textStyles = TextStyles(
                title = TextStyle(
                    color = colors.titleText,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 24.sp,
                    fontFamily = fontFamilyFactory.create(typography.title.font, default = FontFamilyDefaults.roboto),
                    textAlign = TextAlign.Center
                ),
                message = TextStyle(
                    color = colors.bodyText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp,
                    fontFamily = fontFamilyFactory.create(typography.body.font, default = FontFamilyDefaults.roboto),
                    textAlign = TextAlign.Center
                )
            ),
            button = ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(buttons.dialog.primary.colors.background),
                    border = colorFactory.create(buttons.dialog.primary.colors.border),
                    label = colorFactory.create(buttons.dialog.primary.colors.label)
                ),
                cornerRadius = buttons.dialog.primary.cornerRadius,
                capitalisation = when (buttons.dialog.primary.capitalisation) {
                    GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                },
                textStyle = TextStyle(
                    color = colorFactory.create(buttons.dialog.primary.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W800,
                    lineHeight = 20.sp,
                    fontFamily = fontFamilyFactory.create(typography.body.font, default = FontFamilyDefaults.roboto),
                    textAlign = TextAlign.Center
                )
            )
        )
    }

    internal data class Colors(
        val logo: Color
    )

    /**
     * The logo is nullable because the branding may provide none, but the feedback icon is always
     * required.
     */
    internal data class Icons(
        @DrawableRes val logo: Int?,
        @DrawableRes val feedback: Int
    )

    internal data class TextStyles(
        val title: TextStyle,
        val message: TextStyle
    )
}
