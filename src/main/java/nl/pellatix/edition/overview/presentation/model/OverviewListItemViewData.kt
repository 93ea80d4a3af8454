package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.title.OverviewBlockTitleViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData

/**
 * page and loadMore carry paging state; a null loadMore means no load-more button is shown.
 */
data class OverviewListItemViewData(
    val title: OverviewBlockTitleViewData,
    val items: List<OverviewContentItemViewData>,
    val page: Int,
    val loadMore: LoadMoreButtonViewData?,
) : OverviewBodyViewData()
