package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.toDashedLineColor
import nl.pellatix.edition.article.mappers.toViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.viewdata.ThemeColor

/**
 * Maps one moment's content into body items, with a share button always added as the last item.
 */
internal fun LiveBlogMoment.toMomentBodyViewData(
    blockId: String,
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    isCarouselEnabled: Boolean,
): List<LiveBlogViewData.LiveBlogMomentBodyItemViewData> {
    // Nested live blog blocks are removed first, and each block's list of view data is flattened
    // into a single list in block order.
    val momentBodyViewData = toBodyViewData(
        content.filterLiveBlogBlocks(),
        type,
        isSocialConsentGiven,
        isCarouselEnabled,
    ).flatten()
    // The share button is added after the content, so it is always the final item even when the
    // content is empty.
    val lastMomentBodyViewData = momentBodyViewData + toShareButtonViewData(blockId)
    return lastMomentBodyViewData.map { it.toLiveBlogMomentBodyItemViewData(type.brand, hasNext) }
}

/**
 * Removes nested live blog blocks so that a moment never renders another live blog inside itself.
 */
private fun List<Block>.filterLiveBlogBlocks(): List<Block> = filter { it !is Block.LiveBlogBlock }

private fun toBodyViewData(
    blocks: List<Block>,
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    isCarouselEnabled: Boolean,
): List<List<BodyViewData>> {
    // Passes null for advertisementConfigJson, since content inside a moment is mapped without an
    // advertisement config.
    return blocks.map { body ->
        body.toViewData(
            type = type,
            isSocialConsentGiven = isSocialConsentGiven,
            advertisementConfigJson = null,
            isCarouselEnabled = isCarouselEnabled,
        )
    }
}

/**
 * The dashed line shows only when hasNext is false.
 */
private fun BodyViewData.toLiveBlogMomentBodyItemViewData(
    brand: ArticleBrand,
    hasNext: Boolean,
) = LiveBlogViewData.LiveBlogMomentBodyItemViewData(
    item = this,
    blockId = blockId,
    isLast = !hasNext,
    dashedLineColor = brand.toDashedLineColor(),
)

private fun LiveBlogMoment.toShareButtonViewData(blockId: String): LiveBlogViewData.LiveBlogMomentShareButtonViewData {
    return LiveBlogViewData.LiveBlogMomentShareButtonViewData(
        blockId = blockId,
        momentId = this.id,
        color = ThemeColor.ForegroundPrimary,
    )
}
