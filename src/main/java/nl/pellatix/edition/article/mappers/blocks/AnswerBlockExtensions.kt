package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.AnswerViewData
import nl.pellatix.edition.article.model.body.style.toAnswerStyle

/**
 * Link color follows the whole article type, while the answer style depends only on its brand.
 */
internal fun Block.AnswerBlock.toViewData(type: ArticleType) = AnswerViewData(
    blockId = blockId,
    html = content,
    linkTextColor = type.toArticleLinkTextColor(),
    style = type.brand.toAnswerStyle(),
)
