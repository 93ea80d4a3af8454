package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.toArticleLinkTextColor
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.QuestionViewData
import nl.pellatix.edition.article.model.body.style.toQuestionStyle

/**
 * Unlike paragraphs, question style depends only on the brand, while link colour still uses the
 * full article type.
 */
internal fun Block.QuestionBlock.toViewData(
    type: ArticleType,
) = QuestionViewData(
    blockId = blockId,
    html = content,
    style = type.brand.toQuestionStyle(),
    linkTextColor = type.toArticleLinkTextColor()
)
