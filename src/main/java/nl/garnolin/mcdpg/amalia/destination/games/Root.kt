package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Entrypoint of the games destination.
 *
 * The parameters [themeDataProvider], [commonDestinationModule] and [backstackFactory] default to
 * the instances registered in the Amalia Koin context.
 *
 * @param route The [route object][MCDPGGamesDestinationRoute] the backstack is created from
 * @param onFinish Callback invoked when this destination has finished and should be left
 */
@Suppress("FunctionNaming", "ComposableNaming")
@Composable
internal fun Root(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    themeDataProvider: ThemeDataProvider =
        AmaliaKoinContext.instance.requireRootScope().get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule =
        AmaliaKoinContext.instance.requireRootScope().get(),
    backstackFactory: NavigationDestinationBackstackFactory =
        AmaliaKoinContext.instance.requireRootScope().get(),
) {
    // Theme data is looked up again whenever the system dark mode setting changes, so the
    // destination follows light and dark switching while open.
    val themeData = themeDataProvider.getThemeData(isSystemInDarkTheme())
    // Keyed on route so the backstack survives recomposition and is rebuilt only when a different
    // route is passed in; creating it inline would reset navigation state on every recomposition.
    val backstack = remember(route) { backstackFactory.createBackstack(route) }

    // Uses the snackbar host state provided by the surrounding composition, so snackbars shown
    // elsewhere through this state appear in this host.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // Colors read below through LocalThemeData resolve only inside this Theme block, so the Box
    // and Snackbar must stay nested within it.
    Theme(
        themeData = themeData,
        AmaliaKoinContext.instance.requireRootScope().get<StringProvider>(),
        destinationSpacing = observeSpacingProvider(commonDestinationModule.spacingProvider),
    ) {
        // Test tags are exposed as resource ids for the whole subtree without merging descendant
        // semantics, so each tagged child stays individually addressable.
        Box(
            modifier =
            Modifier
                .background(LocalThemeData.current.material.colors.background)
                .fillMaxSize()
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
            contentAlignment = Alignment.BottomCenter,
        ) {
            Router(
                backstack,
                reselect,
                onFinish,
            )

            // Declared after Router inside the Box, so it draws above the destination content and,
            // with BottomCenter alignment, sits at the bottom edge. Navigation bar and platform
            // spacing padding keep snackbars clear of system insets.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier =
                Modifier
                    .padding(10.dp)
                    .amaliaPlatformSpacing()
                    .navigationBarsPadding(),
            ) { snackbarData ->
                Snackbar(
                    snackbarData = snackbarData,
                    containerColor = LocalThemeData.current.material.colors.primaryContainer,
                    contentColor = LocalThemeData.current.material.colors.onPrimaryContainer,
                    dismissActionContentColor = LocalThemeData.current.material.colors.attention,
                )
            }
        }
    }
}
