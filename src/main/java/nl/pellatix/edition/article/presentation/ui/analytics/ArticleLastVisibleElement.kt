package nl.pellatix.edition.article.presentation.ui.analytics

/**
 * The furthest block of the article the reader has seen, by index and id, out of all its blocks.
 */
data class ArticleLastVisibleElement(
    val totalBlocks: Int,
    val lastVisibleBlockIndex: Int,
    val lastVisibleBlockId: String?,
)
