package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider

/**
 * Root composable responsible for retrieving its required dependencies.
 *
 * @param config [GameOverlayConfig]
 * @param onClose Called on close button interaction
 * @param modifier [Modifier]
 */
@Composable
fun Root(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // Both providers come from the Amalia root scope, and requireRootScope implies that scope has
    // to exist before this composable runs.
    val provider = AmaliaKoinContext.instance.requireRootScope().get<StringProvider>()
    val themeProvider = AmaliaKoinContext.instance.requireRootScope().get<GameOverlayThemeProvider>()

    // The theme follows the system dark mode setting, and it is rebuilt when that setting changes.
    Theme(
        themeProvider.createTheme(isSystemInDarkTheme()),
        provider,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Page is placed before SnackbarHost inside the Box, so snackbars draw above the page
            // content and sit at the bottom centre.
            Page(config, onClose, modifier)
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { data -> Snackbar(snackbarData = data) },
            )
        }
    }
}
