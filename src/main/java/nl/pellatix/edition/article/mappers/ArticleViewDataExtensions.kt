package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.model.ArticleViewData

/**
 * Index 0 is the header, and index i maps to body[i - 1]. An index at or past body.size clamps to
 * the last body block. For example, with three body blocks, index 3 and index 9 both give body[2].
 * With an empty body, the header's ID is returned. Negative indices throw.
 */
fun ArticleViewData.getBlockIdAtIndex(index: Int): String {
    require(index >= 0)
    return when (index) {
        0 -> header.blockId
        in 1 until body.size -> body[index - 1].blockId
        else -> body.lastOrNull()?.blockId ?: header.blockId
    }
}
