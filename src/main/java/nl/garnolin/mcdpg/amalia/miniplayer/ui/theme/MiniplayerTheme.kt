package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.settings.toComposeFontWeight
import nl.garnolin.mcdpg.amalia.common.compose.settings.toRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import androidx.compose.ui.unit.dp

/**
 * Resolved miniplayer theme, built from settings data by Factory.
 */
data class MiniplayerTheme(
    val dimens: MiniplayerDimens,
    val colors: MiniplayerColors,
    val values: MiniplayerValues,
    val icons: MiniplayerIcons,
    val typography: MiniplayerTypography,
) {
    /**
     * Holds a Context because settings colors need one to become Compose colors.
     */
    class Factory(
        private val context: Context,
    ) {
        /**
         * Member extension shadows the imported one so each call needs no context argument.
         */
        private fun AmaliaModuleSettingsColor.toComposeColor(): Color = this.toComposeColor(context)

        /**
         * Maps every settings group field by field; corner radii are plain numbers read as dp, so
         * 12 becomes 12.dp. Icons become drawable ids through toRes, and the font weight through
         * toComposeFontWeight.
         */
        fun create(data: MCDPGMiniplayerThemeData) = MiniplayerTheme(
            dimens = MiniplayerDimens(
                playerCornerRadius = data.dimens.miniplayerCornerRadiusDp.dp,
                artworkCornerRadius = data.dimens.artworkCornerRadiusDp.dp,
            ),
            colors = MiniplayerColors(
                progressIndicator = data.colors.progressIndicator.toComposeColor(),
                progressTrack = data.colors.progressIndicatorTrack.toComposeColor(),
                playerBackground = data.colors.playerBackground.toComposeColor(),
                mediaItemTitle = data.colors.mediaItemTitle.toComposeColor(),
                icons = data.colors.icons.toComposeColor(),
            ),
            values = MiniplayerValues(
                showBackgroundImage = data.values.showBackgroundImage,
            ),
            icons = MiniplayerIcons(
                play = data.icons.play.toRes(),
                pause = data.icons.pause.toRes(),
                stop = data.icons.stop.toRes(),
                close = data.icons.close.toRes(),
            ),
            typography = MiniplayerTypography(
                speedFontWeight = data.typography.speedFontWeight.toComposeFontWeight(),
            ),
        )
    }
}
