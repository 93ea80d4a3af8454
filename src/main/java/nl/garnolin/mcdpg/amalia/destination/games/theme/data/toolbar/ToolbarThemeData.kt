package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Resolved toolbar theme: the title text style, the colors, and the drawable resources for the
 * icons.
 */
public data class ToolbarThemeData(
    val textStyles: TextStyles,
    val colors: Colors,
    val icons: Icons,
) {
    public data class TextStyles(
        val title: TextStyle,
    )

    public data class Colors internal constructor(
        val background: Color,
        val icon: Color,
        val logo: Color,
    )

    /**
     * The logo is nullable, so a branding can have no logo. The navigation and feedback icons are
     * always required.
     */
    public data class Icons(
        @param:DrawableRes val logo: Int?,
        @param:DrawableRes val navigation: Int,
        @param:DrawableRes val feedback: Int,
    )

    internal class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        /**
         * The feedback icon comes from the Feedback theme, not from Toolbar.icons. The logo comes
         * from Branding. Changing either source moves those icons out of step with their own
         * themes.
         */
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            toolbar: MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
        ): ToolbarThemeData {
            // The title uses the typography title font and falls back to Roboto when that font
            // cannot be resolved. It is drawn at 22sp, bold, with a 24sp line height.
            return ToolbarThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(toolbar.colors.title),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.W700,
                        lineHeight = 24.sp,
                        fontFamily = fontFamilyFactory.create(
                            typography.title.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
                colors = Colors(
                    background = colorFactory.create(toolbar.colors.background),
                    icon = colorFactory.create(toolbar.colors.icon),
                    // The logo is tinted with the toolbar icon color.
                    logo = colorFactory.create(toolbar.colors.icon),
                ),
                icons = Icons(
                    logo = branding.icons.logo,
                    navigation = toolbar.icons.navigation,
                    feedback = feedback.icons.feedback,
                ),
            )
        }
    }
}
