package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * Resolved theme: colours are Compose values and icons are drawable resource ids.
 */
data class GameOverlayTheme(
    val colors: Colors,
    val icons: Icons,
) {
    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int,
    )

    /**
     * Toolbar colours come from theme data; skeleton colours are fixed per dark or light mode.
     */
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton,
    ) {
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color,
        )

        data class Skeleton(
            val background: Color,
            val highlight: Color,
        )
    }
}
