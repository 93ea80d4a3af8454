package nl.pellatix.edition.overview.presentation.blocks.highlightedarticle

import javax.inject.Inject
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewHighlightedArticleViewData
import nl.pellatix.edition.overview.presentation.title.OverviewTitleViewDataMapper

class OverviewHighlightedArticleViewDataMapper @Inject constructor(
    private val titleViewDataMapper: OverviewTitleViewDataMapper,
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.HighlightedWithList, OverviewHighlightedArticleViewData> {

    override fun map(block: OverviewPageBlock.HighlightedWithList): OverviewHighlightedArticleViewData {
        return OverviewHighlightedArticleViewData(
            title = titleViewDataMapper.map(block.title),
            highlightedItem = contentItemViewDataMapper.mapFeaturedItem(block.contentItems.first()),
            items = block.contentItems.drop(1).map { contentItemViewDataMapper.mapListItem(it) }
        )
    }
}
