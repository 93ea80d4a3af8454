package nl.pellatix.edition.temptation.domain.model

/**
 * The content a paywall is asked for, with the content type name the temptation service knows.
 */
sealed class TemptationContentType(val id: String, val temptationType: String) {
    data class Edition(private val editionId: String) : TemptationContentType(editionId, "edition")
    data class Article(private val articleId: String) : TemptationContentType(articleId, "article")
    data class Podcast(private val podcastId: String) : TemptationContentType(podcastId, "podcast")
    data class Section(private val sectionId: String) : TemptationContentType(sectionId, "section")
    data class GamePublication(private val publicationId: String) :
        TemptationContentType(publicationId, "game_publication")
}
