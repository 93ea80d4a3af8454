package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ParagraphViewData
import nl.pellatix.edition.article.model.body.style.toParagraphStyle

/**
 * Paragraph style is derived from the whole article type, while link colour uses the shared
 * article link mapping.
 */
internal fun Block.ParagraphBlock.toViewData(
    type: ArticleType,
) = ParagraphViewData(
    blockId = blockId,
    html = content,
    style = type.toParagraphStyle(),
    linkTextColor = type.toArticleLinkTextColor()
)
