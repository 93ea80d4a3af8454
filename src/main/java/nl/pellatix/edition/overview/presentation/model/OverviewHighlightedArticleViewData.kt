package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.title.OverviewBlockTitleViewData

/**
 * A block with one highlighted item shown apart from the rest of items; the title is shown above
 * both.
 */
data class OverviewHighlightedArticleViewData(
    val title: OverviewBlockTitleViewData,
    val highlightedItem: OverviewContentItemViewData,
    val items: List<OverviewContentItemViewData>,
) : OverviewBodyViewData()
