package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.ListTeaserItemView
import nl.pellatix.edition.feed.ui.view.teasers.timelines.TimelinesTeaserLazyContent
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.teaserClicked
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.ui.compose.AppTheme

/**
 * Chooses a layout from the feed's list teaser style; the sectionType is used only by the timeline
 * layout.
 */
@Composable
fun FeedResponseListLazyColumn(
    result: HomeListFeedViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState,
    title: String?,
) {
    // Only Thumbnail, Numbered and Timeline render anything; any other style leaves this
    // composable empty.
    when (result.listTeaserStyle) {
        ListTeaserViewData.Style.Thumbnail,
        ListTeaserViewData.Style.Numbered,
        -> {
            // Thumbnail and Numbered share one layout; counters and summaries are switched off for
            // both inside it.
            FeedResponseListLazyColumnThumbnail(
                result = result,
                onInteraction = onInteraction,
                listState = listState,
                moreButtonState = moreButtonState,
                title = title,
            )
        }

        // The timeline layout builds its own lazy content and does not receive listState, so
        // scroll position is not shared with the thumbnail layout.
        ListTeaserViewData.Style.Timeline -> {
            TimelinesTeaserLazyContent(
                modifier = Modifier.fillMaxSize(),
                result = result,
                sectionType = sectionType,
                onInteraction = onInteraction,
                moreButtonState = moreButtonState,
                title = title,
            )
        }

        else -> {}
    }
}

@Composable
private fun FeedResponseListLazyColumnThumbnail(
    result: HomeListFeedViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState,
    title: String?,
) {
    // The 32.dp bottom padding keeps the last teaser or the load-more button clear of the bottom
    // edge when scrolled to the end.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Index is passed as position and compared against size - 1 to place the load-more button,
        // so items must stay in feed order.
        itemsIndexed(result.listTeaser.items) { index, item ->
            ListTeaserItemView(
                item = item,
                isNumbered = false,
                isUrgent = false,
                index = index,
                isImageRightAligned = AppTheme.decorations.isImageRightAligned,
                onItemClickListener = { item.teaserClicked(onInteraction, it.title) },
            )
            // The load-more button follows the last item when more teasers are available
            if (index == result.listTeaser.items.size - 1 && result.listTeaser.hasMoreTeasers) {
                // Rendered inside the last item's slot, so it only exists once the last teaser is
                // composed; an empty list never shows the button. title.toString() turns a null
                // title into the text "null" for listId and the header fields.
                BrandedFeedMoreButton(
                    state = moreButtonState,
                    title = title,
                    onClick = {
                        onInteraction.invoke(
                            TeaserInteraction.LoadMoreList(
                                listKey = title.toString(),
                                startPosition = result.listTeaser.lastTeaserNumber,
                                trackingData = mutableMapOf(
                                    "type" to "button",
                                    "list_name" to title.toString(),
                                    "text" to "meer $title",
                                ),
                            ),
                        )
                    },
                )
            }
        }
    }
}
