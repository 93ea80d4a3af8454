package nl.pellatix.edition.overview.presentation.mapper

import javax.inject.Inject

import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.blocks.highlightedarticle.OverviewHighlightedArticleViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewListItemViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.singlearticle.OverviewSingleArticleViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBodyViewData
import nl.pellatix.edition.overview.presentation.model.UnsupportedBlockViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewViewData

/**
 * Turns a domain overview page into view data, choosing the block mapper by block type.
 */
class OverviewViewDataMapper @Inject constructor(
    private val listItemMapper: OverviewListItemViewDataMapper,
    private val highlightedArticleViewDataMapper: OverviewHighlightedArticleViewDataMapper,
    private val singleArticleViewDataMapper: OverviewSingleArticleViewDataMapper,
) {
    fun map(overview: OverviewPage) = OverviewViewData(
        id = overview.id,
        body = overview.body.toViewData(),
    )

    private fun List<OverviewPageBlock>.toViewData(): List<OverviewBodyViewData> {
        // The single-block mapping below never returns null, so every block yields one entry and
        // order and count are kept; unsupported types stay in the list as placeholders.
        return mapNotNull { it.toViewData() }
    }

    /**
     * The when has no else branch, so a new OverviewPageBlock subtype fails to compile until it is
     * handled here.
     */
    private fun OverviewPageBlock.toViewData(): OverviewBodyViewData = when (this) {
        is OverviewPageBlock.Archive -> listItemMapper.map(this)
        is OverviewPageBlock.HighlightedWithList -> highlightedArticleViewDataMapper.map(this)
        is OverviewPageBlock.SingleArticle -> singleArticleViewDataMapper.map(this)
        // Block types without a dedicated mapper
        is OverviewPageBlock.CardSlider -> UnsupportedBlockViewData("Unsupported block: ${this::class.java.simpleName}")
        is OverviewPageBlock.Header -> UnsupportedBlockViewData("Unsupported block: ${this::class.java.simpleName}")
        is OverviewPageBlock.ImageGallery -> UnsupportedBlockViewData("Unsupported block: ${this::class.java.simpleName}")
        is OverviewPageBlock.LiveBlog -> UnsupportedBlockViewData("Unsupported block: ${this::class.java.simpleName}")
        is OverviewPageBlock.QuoteWithSwimlane -> UnsupportedBlockViewData("Unsupported block: ${this::class.java.simpleName}")
        // Unknown is matched by equality, not with is, so it is a single object; its message uses
        // the runtime class name.
        OverviewPageBlock.Unknown -> UnsupportedBlockViewData("Unsupported block: ${this::class.java.simpleName}")
    }
}
