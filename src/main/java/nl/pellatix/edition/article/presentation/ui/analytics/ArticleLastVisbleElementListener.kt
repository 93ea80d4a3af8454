package nl.pellatix.edition.article.presentation.ui.analytics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.pellatix.edition.article.mappers.getBlockIdAtIndex
import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.article.presentation.ArticleViewModel

@Composable
internal fun ArticleLastVisibleElementListener(
    viewData: ArticleViewData,
    lazyListState: LazyListState,
    model: ArticleViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(lazyListState) {
        snapshotFlow {
            // An empty layout reports 0, the same as the first item being last visible.
            lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: 0
        }
            .distinctUntilChanged()
            .onEach { lastVisibleIndex ->
                // Only record when the user has scrolled further than before
                val lastVisibleArticleElement = model.lastVisibleArticleElement
                // Strictly greater, so scrolling back up never replaces the record. With nothing
                // recorded yet the bar is 0, so index 0 alone is never stored.
                if (lastVisibleIndex > (lastVisibleArticleElement?.lastVisibleBlockIndex ?: 0)) {
                    // totalBlocks is read from the layout at the moment of recording, not when the
                    // listener starts.
                    model.lastVisibleArticleElement = ArticleLastVisibleElement(
                        totalBlocks = lazyListState.layoutInfo.totalItemsCount,
                        lastVisibleBlockIndex = lastVisibleIndex,
                        lastVisibleBlockId = viewData.getBlockIdAtIndex(lastVisibleIndex)
                    )
                }
            }
            .launchIn(coroutineScope)
    }
}
