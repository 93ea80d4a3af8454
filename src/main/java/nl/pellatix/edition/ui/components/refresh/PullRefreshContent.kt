package nl.pellatix.edition.ui.components.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshContent(
    modifier: Modifier,
    isRefreshing: Boolean,
    onPullRefresh: () -> Unit,
    content: @Composable () -> Unit
) {

    // The state reads isRefreshing on every recomposition, so the caller must set it back to false
    // when loading ends or the spinner stays.
    val state = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onPullRefresh
    )

    // pullRefresh goes before fillMaxSize so the gesture covers the whole filled area; the box
    // needs scrollable content inside to receive pull events.
    Box(
        modifier = modifier
            .pullRefresh(state = state)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        content()

        // The indicator is drawn after content so it sits on top of it at the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = state,
            modifier = Modifier.align(alignment = Alignment.TopCenter)
        )
    }
}
