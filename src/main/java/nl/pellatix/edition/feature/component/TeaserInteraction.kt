package nl.pellatix.edition.feature.component

import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

/**
 * Sealed, so a `when` over these interactions is exhaustive without an else branch, and adding a
 * subclass breaks such `when`s until it is handled.
 */
sealed class TeaserInteraction {
    /**
     * readHistoryKey is private but still counts in equals, hashCode and toString, so two clicks
     * on the same article with different keys are unequal.
     */
    data class ArticleClick(
        val articleId: String,
        val trackingData: Map<String, String>,
        private val readHistoryKey: String?,
    ) : TeaserInteraction()

    data class UrlClick(
        val url: String,
        val trackingData: Map<String, String>,
        val readHistoryKey: String?,
    ) : TeaserInteraction()

    data class GameClick(
        val gameId: GameId?,
        val trackingData: Map<String, String>,
        val readHistoryKey: String?,
    ) : TeaserInteraction()

    data class DossierClick(
        val url: String,
        val trackingData: Map<String, String>,
        val readHistoryKey: String?,
    ) : TeaserInteraction()

    data class PodcastClick(
        val podcastId: String,
        private val trackingData: Map<String, String>,
    ) : TeaserInteraction()

    data class ListClick(
        val title: String,
        val listId: String,
        private val trackingData: Map<String, String>,
    ) : TeaserInteraction()

    data class FeedClick(
        val title: String,
        val feedId: String,
        private val trackingData: Map<String, String>,
    ) : TeaserInteraction()

    /**
     * listKey is private yet still takes part in equality and copy.
     */
    data class LoadMoreList(
        private val listKey: String,
        val startPosition: Int,
        val trackingData: Map<String, String>,
    ) : TeaserInteraction()
}
