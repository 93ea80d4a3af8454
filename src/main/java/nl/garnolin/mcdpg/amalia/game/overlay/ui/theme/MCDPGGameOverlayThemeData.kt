package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class MCDPGGameOverlayThemeData(
    val colors: Colors,
    val icons: Icons,
) {
    /**
     * Color resource ids for the toolbar and icon tints; the drawables themselves come from Icons.
     */
    data class Colors(
        @ColorRes val toolbarBackgroundRes: Int,
        @ColorRes val closeIconRes: Int,
        @ColorRes val shareIconRes: Int
    )

    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int,
    )
}
