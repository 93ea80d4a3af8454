package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem
import nl.pellatix.edition.overview.presentation.blocks.highlightedarticle.overviewHighlightedArticleBlock
import nl.pellatix.edition.overview.presentation.blocks.listitem.overviewListBlock
import nl.pellatix.edition.overview.presentation.blocks.singlearticle.overviewSingleArticleBlock
import nl.pellatix.edition.overview.presentation.model.OverviewHighlightedArticleViewData
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.model.OverviewSingleArticleViewData
import nl.pellatix.edition.overview.presentation.model.UnsupportedBlockViewData
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun OverviewScreenContent(
    viewData: OverviewViewData,
    listState: LazyListState,
    onInteraction: (OverviewPageInteraction) -> Unit
) {
    // Read here because AppTheme is composable; the LazyColumn builder below is not.
    val size = AppTheme.size
    LazyColumn(state = listState) {
        // Blocks render in body order; each view data type maps to its own builder, and unknown
        // types become UnsupportedBlockViewData.
        viewData.body.forEach { block ->
            when (block) {
                is OverviewListItemViewData -> overviewListBlock(block, onInteraction)
                is OverviewHighlightedArticleViewData -> overviewHighlightedArticleBlock(
                    block, size, onInteraction
                )

                is OverviewSingleArticleViewData -> overviewSingleArticleBlock(block, onInteraction)
                is UnsupportedBlockViewData -> item {
                    // An unsupported block still takes a list slot and shows its message rather
                    // than being dropped.
                    EmptyItem(message = block.message)
                }
            }
        }

        // Trailing empty item keeps the list non-empty, even when body is empty.
        item {}
    }
}
