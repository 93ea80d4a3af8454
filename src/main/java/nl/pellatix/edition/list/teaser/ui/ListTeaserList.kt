package nl.pellatix.edition.list.teaser.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.list.teaser.ui.content.ListTeaserItemView
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData.Style
import nl.pellatix.edition.list.teaser.ui.timeline.TimelinesTeaserList
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.load.LoadMoreButton
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.viewdata.resources
import nl.pellatix.ui.compose.AppTheme

@Composable
fun ListTeaserList(
    listState: LazyListState,
    viewData: ListTeaserViewData,
    sectionType: SectionType,
    loadMoreButtonViewData: LoadMoreButtonViewData,
    onInteraction: (ListInteraction) -> Unit
) {

    // Only the Timeline, Numbered and Thumbnail styles render anything; every other style leaves
    // this composable empty.
    when (viewData.style) {
        Style.Timeline -> TimelinesTeaserList(viewData, sectionType, loadMoreButtonViewData, onInteraction)
        // Numbered and Thumbnail share one list, and the passed listState applies only here, since
        // the timeline variant is not given it.
        Style.Numbered, Style.Thumbnail -> ListTeaserThumbnailList(viewData, onInteraction, listState, loadMoreButtonViewData)
        else -> {}
    }
}

@Composable
private fun ListTeaserThumbnailList(
    viewData: ListTeaserViewData,
    onInteraction: (ListInteraction) -> Unit,
    listState: LazyListState,
    loadMoreButtonViewData: LoadMoreButtonViewData
) {
    // The title is resolved once per composition and reused by every click and load-more event.
    val title = viewData.title?.invoke(resources()).orEmpty()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        itemsIndexed(viewData.items) { index, item ->
            ListTeaserItemView(
                modifier = Modifier.restrictedContentWidth(),
                viewData = item,
                index = index,
                isImageRightAligned = AppTheme.decorations.isImageRightAligned
            ) {
                // Positions are reported 1-based, so the first item sends 1; the title is the
                // resolved section title, or empty when the view data has none.
                onInteraction(ListInteraction.ItemClick(title, item, index + 1, 1))
            }

            // The load-more button follows the last item when more teasers are available
            if (index == viewData.items.size - 1 && viewData.hasMoreTeasers) {
                // The button sits inside the last item's slot rather than in an item of its own,
                // so it scrolls with that item and is not shown when the list is empty.
                LoadMoreButton(viewData = loadMoreButtonViewData) {
                    onInteraction(ListInteraction.LoadMoreList(title, viewData))
                }
            }
        }
    }

}
