package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Simple data entity that maps contextual recommendation API response
 *
 * @param recommendationId id of the recommendation set, to use when tracking analytic events.
 * @param productions List of [NewsProductionInfo] contain the published date for latest available version and share info as provided by the API.
 */
@Serializable
data class NewsRecommendations internal constructor(
    val recommendationId: String,
    val productions: List<NewsProductionInfo>,
)
