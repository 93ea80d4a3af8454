package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.title.OverviewBlockTitleViewData

/**
 * A block showing exactly one content item under its title.
 */
data class OverviewSingleArticleViewData(
    val title: OverviewBlockTitleViewData,
    val item: OverviewContentItemViewData,
) : OverviewBodyViewData()
