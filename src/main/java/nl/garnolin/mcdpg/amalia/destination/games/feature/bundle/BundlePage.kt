package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Bundle screen for one bundle; the view model is resolved from the Amalia Koin scope and receives
 * bundleId as its constructor parameter.
 */
@Composable
@Suppress("ViewModelForwarding")
internal fun BundlePage(
    bundleId: String,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    viewModel: BundleViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(bundleId) },
    ),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    val viewState = viewModel.viewState

    // Errors surface as a snackbar that can retry through refresh or leave through onBack; the
    // view model is told once an error has been shown so it is not shown again.
    ErrorSnackbarLauncher(
        e = viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed,
    )

    // The caller's click handler runs before the click is tracked, so navigation is not delayed by
    // tracking.
    BundlePageContent(
        viewState = viewState.bundleState,
        onGameClick = {
            onGameClick(it)
            viewModel.trackGameClick(it.gameId)
        },
        onBack = onBack,
        // The feedback entry point is only offered when a launcher is configured.
        onFeedbackClick = module.feedbackLauncher?.let { { it.launchFeedback(context) } },
    )

    // Page tracking is delegated to TrackPage rather than called on every recomposition.
    TrackPage { viewModel.trackBundlePage() }
}
