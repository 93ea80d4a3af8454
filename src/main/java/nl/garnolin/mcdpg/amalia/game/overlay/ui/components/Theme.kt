package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * Wraps overlay content so descendants can read the overlay theme and strings through
 * LocalGameOverlayTheme and LocalStringProvider.
 */
@Composable
fun Theme(theme: GameOverlayTheme, stringProvider: StringProvider, content: @Composable () -> Unit) {
    MaterialTheme {
        // Provided inside MaterialTheme, so content sees both Material defaults and these locals.
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme,
            LocalStringProvider provides stringProvider,
        ) {
            content()
        }
    }
}
