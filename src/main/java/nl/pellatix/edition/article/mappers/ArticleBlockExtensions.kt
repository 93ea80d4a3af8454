package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.blocks.*
import nl.pellatix.edition.article.mappers.blocks.live.*
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData

/**
 * Flattens every block into view data in the original order, so one block may add zero, one or
 * many items.
 */
fun List<Block>.toViewData(
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    advertisementConfigJson: String?,
    isCarouselEnabled: Boolean,
): List<BodyViewData> = buildList {
    this@toViewData.forEach {
        // The same flags are passed to every block, so a live blog's nested blocks get the same
        // consent and carousel settings as top-level ones.
        addAll(it.toViewData(type, isSocialConsentGiven, advertisementConfigJson, isCarouselEnabled))
    }
}

/**
 * Every block maps to a list. Blocks whose mapper returns null become an empty list, and live blog
 * blocks expand into several items.
 */
fun Block.toViewData(
    type: ArticleType,
    isSocialConsentGiven: Boolean,
    advertisementConfigJson: String?,
    isCarouselEnabled: Boolean,
): List<BodyViewData> = when (this) {
    is Block.AnswerBlock -> toViewData(type).toList()
    is Block.ParagraphBlock -> toViewData(type).toList()
    is Block.SubHeaderBlock -> toViewData(type).toList()
    is Block.ImageBlock -> toViewData(type).toList()
    is Block.ImageGridBlock -> toViewData(type, isCarouselEnabled).toList()
    is Block.AdBlock -> toViewData(advertisementConfigJson).toList()
    is Block.ChapterHeaderBlock -> toViewData(type).toList()
    is Block.EmbedBlock -> toViewData(isSocialConsentGiven).toList()
    is Block.ListBlock -> toViewData(type).toList()
    is Block.PodcastBlock -> toViewData().toList()
    is Block.QuestionBlock -> toViewData(type).toList()
    is Block.QuoteBlock -> toViewData(type).toList()
    is Block.ReadMore -> toViewData(type).toList()
    is Block.ReviewBlock -> toViewData(type).toList()
    is Block.VideoBlock -> toViewData().toList()
    is Block.LiveBlogBlock -> toViewDataList(type, isSocialConsentGiven, isCarouselEnabled)
    is Block.LiveBlogMomentBlock -> toViewDataList(type, isSocialConsentGiven, isCarouselEnabled)
    is Block.GroupBlock -> toViewData(type).toList()
    // Unknown blocks are dropped rather than failing the whole article.
    Block.Unknown -> { emptyList() }
}

/**
 * Turns an optional single result into a zero- or one-item list, so all branches share the list
 * return type.
 */
private fun BodyViewData?.toList(): List<BodyViewData> = if (this != null) listOf(this) else emptyList()
