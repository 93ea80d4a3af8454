package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Styling for the games player screen, grouped into colors, icons, dimensions and bottom sheet
 * styling. Being a data class, a variant can be derived with copy().
 */
data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val dimens: Dimens,
    val bottomSheet: BottomSheet
) {

    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton
    ) {
        /**
         * Two palettes for the toolbar: premium and default.
         */
        data class Toolbar(val premium: ToolbarColors, val default: ToolbarColors) {
            /**
             * isDarkStatusBarIcons selects dark status bar icons, so it should contrast with
             * background.
             */
            data class ToolbarColors(
                val isDarkStatusBarIcons: Boolean,
                val icons: Color,
                val background: Color
            )
        }
        data class Skeleton(val background: Color, val highlight: Color)
    }

    /**
     * Each field is a drawable resource id, not a color or size.
     */
    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int,
        @DrawableRes val feedbackIconRes: Int,
        @DrawableRes val premiumIconRes: Int
    )

    data class Dimens(val toolbarHeight: Dp)

    data class BottomSheet(
        val closeIconColor: Color,
        val background: Color,
        val title: TextStyle,
        val body: TextStyle,
        val ctaButton: Button,
        val secondaryButton: Button
    )

    data class Button(
        val colors: Colors,
        val cornerRadius: Float,
        val capitalisation: Capitalisation
    ) {
        /**
         * Nested Colors here is distinct from the theme-level Colors.
         */
        data class Colors(val background: Color, val label: Color, val border: Color)

        @Suppress("Unused")
        enum class Capitalisation { AllCaps, NoTransform }
    }
}
