package nl.pellatix.edition.article.mappers.blocks.live

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.blocks.live.body.mapLiveBlogHeaderViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toHighlightsViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentBodyViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toCloseButtonViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toDividerViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentHeaderViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData

/**
 * Builds the view for a single moment. The close button and the divider are each built once and
 * reused, so they frame the moment both above and below it.
 */
fun Block.LiveBlogMomentBlock.toViewDataList(
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    isCarouselEnabled: Boolean,
): List<BodyViewData> {
    val closeButton = toCloseButtonViewData(
        blockId = this.blockId,
        type = type,
    )
    val divider = this.moment.toDividerViewData(
        blockId = this.blockId,
        type = type,
    )
    // The header is built without hasMoreNewerMoments, unlike the full live blog.
    return this.highlights.toHighlightsViewData(
        blockId = blockId,
        type = type,
    ) + mapLiveBlogHeaderViewData(
        blockId = this.blockId,
        type = type,
    ) + closeButton + divider + this.moment.toMomentHeaderViewData(
        blockId = this.blockId,
        type = type,
    ) + this.moment.toMomentBodyViewData(
        blockId = blockId,
        type = type,
        isSocialConsentGiven = isSocialConsentGiven,
        isCarouselEnabled = isCarouselEnabled,
    ) + divider + closeButton
}
