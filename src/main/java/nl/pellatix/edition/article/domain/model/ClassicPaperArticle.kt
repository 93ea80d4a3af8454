package nl.pellatix.edition.article.domain.model

/**
 * Pairs an article with an id; not a data class, so equality is by reference.
 */
class ClassicPaperArticle(
    val id: String,
    val article: Article
)
