package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.mappers.firstLiveBlogIndex
import nl.pellatix.edition.article.model.ArticleScrollBehavior
import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElementListener
import nl.pellatix.edition.article.presentation.ui.body.articleElementContent
import nl.pellatix.edition.article.presentation.ui.footer.articleFooterContent
import nl.pellatix.edition.article.presentation.ui.header.articleHeaderContent

@Composable
internal fun ArticleDataContent(
    viewData: ArticleViewData,
    lazyListState: LazyListState = rememberLazyListState(),
    loadMoreScrollBehavior: ArticleScrollBehavior = ArticleScrollBehavior.None,
    onInteraction: (ArticleInteraction) -> Unit
) {
    // Shared with the header so it can report measured heights that position the overlay; both
    // start at 0.dp until the header writes them.
    val imageContainerHeightForOverlay = remember { mutableStateOf(0.dp) }
    val imageHeightForOverlay = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current
    // Analytics tracking is skipped in previews
    if (!LocalInspectionMode.current) {
        ArticleLastVisibleElementListener(viewData, lazyListState)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        articleHeaderContent(
            viewData.header,
            imageContainerHeightForOverlay,
            imageHeightForOverlay,
            density,
            onInteraction
        )
        // Body items follow the header items in the same list, so item indexes used for scrolling
        // count header items first.
        articleElementContent(viewData.body, onInteraction)
        articleFooterContent(viewData.footer)
    }

    // Keyed on the behavior, so the scroll reruns only when the requested behavior changes, not on
    // every recomposition with new view data.
    LaunchedEffect(loadMoreScrollBehavior) {
        when (loadMoreScrollBehavior) {
            ArticleScrollBehavior.None -> Unit
            ArticleScrollBehavior.ScrollToFirstLiveBlogMoment -> {
                // The index comes from the whole view data, so it must match the item order the
                // header, body and footer emit into the list.
                val index = viewData.firstLiveBlogIndex()
                lazyListState.scrollToItem(index)
            }
        }
    }
}
