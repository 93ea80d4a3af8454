package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.editorialtips.toGroupViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.EditorialTipsViewData

/**
 * Only the block id and the grouped tips are mapped; type is passed through so the tips follow the
 * same article type.
 */
fun Block.ReadMore.toViewData(type: ArticleType): EditorialTipsViewData {
    return EditorialTipsViewData(
        blockId = blockId,
        group = editorialTips.toGroupViewData(type)
    )
}
