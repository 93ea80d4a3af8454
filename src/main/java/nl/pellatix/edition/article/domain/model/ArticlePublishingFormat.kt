package nl.pellatix.edition.article.domain.model

/**
 * Full: a published article; Compact: an article taken from the classic paper, known by its id there.
 */
sealed class ArticlePublishingFormat {
    data object Full : ArticlePublishingFormat()

    data class Compact(val id: String) : ArticlePublishingFormat()
}
