package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Button styling for the two call-to-action buttons, built from the games destination theme by the
 * nested Factory.
 */
internal data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData
) {

    internal class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {

        /**
         * Maps one theme button to ButtonThemeData. The label colour is converted twice, once for
         * Colors.label and once for the text style colour, so both always come from the same theme
         * value.
         */
        private fun createButtonThemeData(
            typography: GamesDestinationTheme.Typography,
            button: GamesDestinationTheme.Button
        ): ButtonThemeData {
            return ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(button.colors.background),
                    border = colorFactory.create(button.colors.border),
                    label = colorFactory.create(button.colors.label)
                ),
                cornerRadius = button.cornerRadius,
                capitalisation = when (button.capitalisation) {
                    GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                },
                textStyle = TextStyle(
                    color = colorFactory.create(button.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 21.sp,
                    fontFamily = fontFamilyFactory.create(typography.title.font, default = FontFamilyDefaults.roboto)
                )
            )
        }

        /**
         * Primary and secondary share the same typography and differ only in their button colours,
         * corner radius and capitalisation.
         */
        fun create(
            typography: GamesDestinationTheme.Typography,
            cta: GamesDestinationTheme.Buttons.Cta
        ) = CtaThemeData(
            primary = createButtonThemeData(typography, cta.primary),
            secondary = createButtonThemeData(typography, cta.secondary)
        )
    }
}
