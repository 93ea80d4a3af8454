package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun FeedModelLazyColumn(
    result: HomeFeedViewData,
    title: String?,
    advertisementConfig: Map<String, String>,
    onInteraction: (interaction: TeaserInteraction) -> Unit,
    shouldScrollToTheTop: Boolean,
    moreButtonState: FeedMoreButtonState,
    forceHideHeaders: Boolean,
    EmptyListPage: (@Composable () -> Unit)? = null
) {
    // The state is shared by whichever column is shown, so the scroll-to-top effect below acts on
    // the list actually displayed.
    val state: LazyListState = rememberLazyListState()

    when (result) {
        is HomeSectionFeedViewData -> FeedModelSectionLazyColumn(
            result,
            advertisementConfig,
            state,
            moreButtonState,
            forceHideHeaders,
            onInteraction
        )

        is HomeListFeedViewData -> {
            when {
                // The empty page replaces the list only when a caller supplies one; otherwise an
                // empty list feed still renders the list column.
                result.isEmpty() && EmptyListPage != null -> {
                    EmptyListPage()
                }

                else -> FeedResponseListLazyColumn(
                    result,
                    onInteraction = onInteraction,
                    listState = state,
                    moreButtonState = moreButtonState,
                    title = title,
                    sectionType = SectionType.DEFAULT
                )
            }
        }
    }
    // Keyed on the result and the flag, so the effect runs only when a new result or flag arrives
    LaunchedEffect(key1 = result, key2 = shouldScrollToTheTop) {
        // Other recompositions (a load-more button state, for example) do not rerun it, so the
        // list jumps to the top once per result that asks for it.
        if (shouldScrollToTheTop) {
            // Skip the scroll when there is nothing to show: an empty section list or an empty
            // list feed has no item 0 to animate to.
            if (result is HomeSectionFeedViewData && result.sections.isEmpty() || result is HomeListFeedViewData && result.isEmpty()) return@LaunchedEffect
            state.animateScrollToItem(0)
        }
    }
}
