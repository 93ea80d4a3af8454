package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

class GameOverlayThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameOverlayThemeData,
) {
    /**
     * Colour resources are resolved against the given context, so its configuration decides the
     * actual values.
     */
    fun createTheme(isDarkTheme: Boolean): GameOverlayTheme {
        return GameOverlayTheme(
            colors = themeData.colors.toDomain(context, isDarkTheme),
            icons = themeData.icons.toDomain(),
        )
    }

    private fun MCDPGGameOverlayThemeData.Colors.toDomain(
        context: Context,
        isDarkTheme: Boolean
    ): GameOverlayTheme.Colors {
        return GameOverlayTheme.Colors(
            toolbar = GameOverlayTheme.Colors.Toolbar(
                background = toolbarBackgroundRes.toComposeColor(context),
                closeIcon = closeIconRes.toComposeColor(context),
                shareIcon = shareIconRes.toComposeColor(context),
            ),
            skeleton = GameOverlayTheme.Colors.Skeleton(
                background = if (isDarkTheme) {
                    AmaliaColors.blackRussian
                } else {
                    AmaliaColors.wildSand
                },
                highlight = if (isDarkTheme) {
                    AmaliaColors.blackPearl
                } else {
                    AmaliaColors.white
                },
            ),
        )
    }

    private fun MCDPGGameOverlayThemeData.Icons.toDomain(): GameOverlayTheme.Icons {
        return GameOverlayTheme.Icons(
            closeIconRes = closeIconRes,
            shareIconRes = shareIconRes,
        )
    }

    /**
     * Treats the receiver as a colour resource id; an unknown id makes ContextCompat.getColor
     * throw.
     */
    private fun Int.toComposeColor(context: Context): Color {
        return Color(
            ContextCompat.getColor(
                context,
                this
            )
        )
    }
}
