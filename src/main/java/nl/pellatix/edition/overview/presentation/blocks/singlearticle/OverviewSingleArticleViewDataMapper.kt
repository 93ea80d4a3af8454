package nl.pellatix.edition.overview.presentation.blocks.singlearticle

import javax.inject.Inject

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewSingleArticleViewData
import nl.pellatix.edition.overview.presentation.title.OverviewTitleViewDataMapper

/**
 * Turns a SingleArticle domain block into view data by delegating to the shared title and content
 * item mappers.
 */
class OverviewSingleArticleViewDataMapper @Inject constructor(
    private val titleViewDataMapper: OverviewTitleViewDataMapper,
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.SingleArticle, OverviewSingleArticleViewData> {

    /**
     * The content item always goes through mapFeaturedItem, which matches the featured
     * presentation the block renders it with.
     */
    override fun map(block: OverviewPageBlock.SingleArticle): OverviewSingleArticleViewData {
        return OverviewSingleArticleViewData(
            title = titleViewDataMapper.map(block.title),
            item = contentItemViewDataMapper.mapFeaturedItem(block.contentItem)
        )
    }
}
