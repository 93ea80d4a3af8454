package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Entry point composable for rendering the Amalia Games player.
 *
 * - Injects the [StringProvider] and [GameDestinationPlayerThemeProvider] via Koin. These can be
 *   overridden by passing instances as parameters.
 * - Observes the system dark-mode setting and resolves a [GameDestinationPlayerTheme] accordingly.
 * - Provides the resolved theme via a nested [GameDestinationPlayerTheme] composable so all
 *   child composables have access to it via `LocalGameDestinationPlayerTheme.current`.
 * - Exposes test tags as resource ids for the whole player tree.
 *
 * @param config [GamePlayerConfig] passed to the player page.
 * @param onClose Callback passed to the player page for closing the player.
 * @param modifier Optional [Modifier] applied to the player page.
 * @param stringProvider The [StringProvider] provided to the player content. Defaults to Koin injection.
 * @param themeProvider The [GameDestinationPlayerThemeProvider] that builds light/dark themes. Defaults to Koin injection.
 */
@Composable
internal fun GameDestinationPlayerRoot(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    themeProvider: GameDestinationPlayerThemeProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Read outside the theme wrapper, so the host state comes from whatever the embedding app
    // provides rather than anything set up inside the player tree.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // isSystemInDarkTheme is observed here, so toggling dark mode recomposes and rebuilds the
    // theme through createTheme.
    GameDestinationPlayerTheme(themeProvider.createTheme(isSystemInDarkTheme()), stringProvider) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    // Set on the outer Box so every testTag in the player subtree, including
                    // "GameDestinationPlayer", is exposed as a resource id for UI tests.
                    testTagsAsResourceId = true
                },
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The caller's modifier goes to the page, not the Box, so the Box always fills the
            // screen and keeps bottom alignment for the snackbar.
            GameDestinationPlayerPage(
                config = config,
                onClose = onClose,
                modifier = modifier.testTag("GameDestinationPlayer"),
            )

            // Declared after the page so it draws on top of it; the Box's BottomCenter alignment
            // pins it to the bottom edge.
            SnackbarHost(
                modifier = Modifier.padding(10.dp),
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        }
    }
}
