package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.mappers.blocks.live.toLiveBlockTitleCircleColor
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogBlockTitleStyle
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogBlockTitleStylingOptions
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the header for a live blog block, with title text, style and circle color all taken from
 * the article's brand so the header matches the rest of the brand's live blog styling.
 */
internal fun mapLiveBlogHeaderViewData(
    blockId: String,
    type: ArticleType,
    hasMoreMoments: Boolean = false,
): LiveBlogViewData.LiveBlogHeaderViewData {
    // The header reports more moments only when the caller does.
    return LiveBlogViewData.LiveBlogHeaderViewData(
        blockId = blockId,
        hasMoreMoments = hasMoreMoments,
        liveBlogBlockTitle = ResourceString(
            R.string.ArticleDetail_LiveBlogBlock_title,
            stylingOptions = type.brand.toLiveBlogBlockTitleStylingOptions(),
        ),
        liveBlogBlockTitleStyle = type.brand.toLiveBlogBlockTitleStyle(),
        liveBlogBlockTitleCircleSize = Size.x100,
        liveBlogBlockTitleCircleColor = type.brand.toLiveBlockTitleCircleColor(),
    )
}
