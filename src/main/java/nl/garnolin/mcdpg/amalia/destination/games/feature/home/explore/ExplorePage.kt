package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless wrapper for the explore tab: clicks go to the caller, while the view model is resolved
 * from the Amalia Koin scope unless one is passed in.
 */
@Composable
internal fun ExplorePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    viewModel: ExploreViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    ExplorePageContent(
        lists = viewModel.viewState.lists,
        scrollToTop = scrollToTop,
        onBundleClick = onBundleClick,
        onGameClick = { onGameClick(it); viewModel.trackGameClick(it) },
        onNewsItemClick = { onNewsItemClick(it); viewModel.trackNewsItemClick(it) }
    )

    // Only one error is shown at a time; onErrorConsumed clears it so the snackbar is not
    // relaunched, and the action retries through refresh.
    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed
    )
}
