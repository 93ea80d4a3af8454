package nl.pellatix.edition.feed.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feed.ui.refresh.FeedBackgroundRefreshEffect
import nl.pellatix.edition.feed.ui.view.FeedModelLazyColumn
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorScreenBehaviour
import nl.pellatix.edition.ui.components.error.ErrorSnackBar
import nl.pellatix.ui.widget.genericviews.GenericViews

/**
 * Renders a feed from the holder's state, keeping the pull-refresh indicator, load-more errors and
 * background refresh layered in one box.
 */
@Composable
fun Feed(
    modifier: Modifier = Modifier,
    title: String?,
    stateHolder: FeedStateHolder,
    snackbarHostState: SnackbarHostState,
    onInteraction: (TeaserInteraction) -> Unit,
    advertisementConfig: Map<String, String>? = emptyMap(),
    onLoginRequired: (@Composable () -> Unit)? = null,
    emptyListPage: (@Composable () -> Unit)? = null,
    onRefresh: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val isRefreshing by remember { stateHolder.isRefreshing }
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing,
        onRefresh = { coroutineScope.launch { onRefresh() } }
    )
    val state by remember { stateHolder.state }
    val moreButtonState by remember { stateHolder.moreButtonState }
    val forceHideHeaders by remember { stateHolder.forceHideHeaders }

    // Either a page load or a load-more failure counts, so a failed load-more also stops the list
    // from jumping to the top.
    val errorOccurred: Boolean =
        state is FeedState.Error || moreButtonState is FeedMoreButtonState.Error

    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (val scopedState = state) {
            FeedState.Initial -> GenericViews.LoadingState()
            is FeedState.Success -> FeedModelLazyColumn(
                result = scopedState.result,
                title = title,
                advertisementConfig = advertisementConfig.orEmpty(),
                onInteraction = onInteraction,
                shouldScrollToTheTop = scopedState.shouldScrollToTheTop && !errorOccurred,
                moreButtonState = moreButtonState,
                forceHideHeaders = forceHideHeaders,
                EmptyListPage = emptyListPage
            )

            is FeedState.Error -> {
                // With earlier content, the old feed stays visible and only a short snackbar
                // reports the failure; without it, the full error screen replaces the list.
                if (scopedState.lastValidState != null) {
                    FeedModelLazyColumn(
                        result = scopedState.lastValidState.result,
                        title = title,
                        advertisementConfig = advertisementConfig.orEmpty(),
                        onInteraction = onInteraction,
                        shouldScrollToTheTop = scopedState.lastValidState.shouldScrollToTheTop && !errorOccurred,
                        moreButtonState = moreButtonState,
                        forceHideHeaders = forceHideHeaders,
                        EmptyListPage = emptyListPage
                    )
                    ErrorSnackBar(scopedState.error, SnackbarDuration.Short) { stateHolder.refresh() }
                } else {
                    ErrorScreen(
                        viewData = scopedState.error,
                        snackbarHostState = snackbarHostState
                    ) { stateHolder.refresh() }
                }

                // The login prompt is drawn in addition to the error views, whether or not earlier
                // content exists.
                if (scopedState.error.isLoginRequired && onLoginRequired != null) {
                    onLoginRequired()
                }
            }

            else -> Unit
        }
        // Drawn after the main content, so a load-more failure shows as a snackbar over whatever
        // feed is visible; retrying resumes from the failed start position.
        when (val scopedMoreButtonState = moreButtonState) {
            is FeedMoreButtonState.Initial -> Unit
            is FeedMoreButtonState.Loading -> Unit
            is FeedMoreButtonState.Error -> ErrorScreen(
                viewData = scopedMoreButtonState.error,
                snackbarHostState = snackbarHostState,
                behaviour = ErrorScreenBehaviour.Snackbar,
            ) { stateHolder.more(scopedMoreButtonState.startPosition) }
        }
        // Placed after the content so it draws on top of the list.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Background refreshes go through the holder directly, not the caller's onRefresh.
        FeedBackgroundRefreshEffect { stateHolder.refresh() }
    }
}
