package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewLoadMoreState
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorScreenBehaviour
import nl.pellatix.edition.ui.components.error.ErrorSnackBar
import nl.pellatix.edition.ui.components.refresh.PullRefreshContent
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun OverviewScreen(
    urlPath: String,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // Keyed on urlPath, so each path gets its own ViewModel created with that path.
    val viewModel = hiltViewModel<OverviewViewModel, OverviewViewModel.Factory>(
        creationCallback = { factory -> factory.create(urlPath) },
        key = urlPath,
    )
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Only a pull-triggered Loading drives the refresh indicator. Any other Loading shows the
    // loading content instead.
    val isRefreshing = (viewState as? OverviewViewState.Loading)?.isPullToRefresh ?: false
    // Kept here so that Success and the error fallback content share one scroll position.
    val lazyColumnState: LazyListState = rememberLazyListState()
    val loadMoreState by viewModel.loadMoreState.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once and lasts while the screen is in composition.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect { navigationEvent ->
            onNavigationEvent(navigationEvent)
        }
    }
    PullRefreshContent(
        modifier = Modifier.background(AppTheme.colors.backgroundPrimary),
        isRefreshing = isRefreshing,
        onPullRefresh = { viewModel.onPullRefresh() },
    ) {
        // Keyed on the state's class, so updates within the same state type redraw in place
        // without fading. During a fade the outgoing slot still reads the current viewState, so
        // the guard below leaves that slot empty and only the new state is drawn.
        Crossfade(
            targetState = viewState::class,
            animationSpec = tween(durationMillis = 600),
            label = "cross fade overview state",
        ) { stateClass ->
            if (stateClass != viewState::class) return@Crossfade
            if (viewState is OverviewViewState.Loading) {
                OverviewLoadingContent()
            } else if (viewState is OverviewViewState.Success) {
                OverviewScreenContent(
                    viewData = (viewState as OverviewViewState.Success).viewData,
                    listState = lazyColumnState,
                    onInteraction = { viewModel.onInteraction(it) },
                )
            } else if (viewState is OverviewViewState.Error) {
                OverviewErrorContent(viewState as OverviewViewState.Error, viewModel, lazyColumnState)
            }
            // Drawn alongside every view state. The snackbar action retries loading more.
            when (loadMoreState) {
                is OverviewLoadMoreState.Error -> {
                    ErrorSnackBar(
                        viewData = (loadMoreState as OverviewLoadMoreState.Error).error,
                        duration = SnackbarDuration.Short,
                        onRetryClick = { viewModel.onInteraction(OverviewPageInteraction.LoadMore) },
                    )
                }
                OverviewLoadMoreState.Idle,
                OverviewLoadMoreState.Loading,
                -> {
                    // No UI
                }
                is OverviewLoadMoreState.Success -> {
                    // No UI
                }
            }
        }
    }
}

@Composable
private fun OverviewErrorContent(
    viewState: OverviewViewState.Error,
    viewModel: OverviewViewModel,
    lazyColumnState: LazyListState
) {
    // A full-screen error shows only when there is no earlier content. Otherwise a snackbar
    // appears over the last shown content.
    ErrorScreen(
        behaviour = if (viewState.lastValidState == null) ErrorScreenBehaviour.Full else ErrorScreenBehaviour.Snackbar,
        viewData = viewState.errorViewData,
        onRetryClick = { viewModel.onRetryClick() },
    )
    viewState.lastValidState?.let {
        OverviewScreenContent(
            viewData = it.viewData,
            listState = lazyColumnState,
            onInteraction = { viewModel.onInteraction(it) }
        )
    }
}
