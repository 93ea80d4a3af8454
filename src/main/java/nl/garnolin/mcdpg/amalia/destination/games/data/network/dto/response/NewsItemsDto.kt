package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * All four item fields are non-null without defaults, so a response missing any fails to decode.
 */
@Serializable
data class NewsItemsDto(val newsItems: List<NewsItemDto>) {

    @Serializable
    data class NewsItemDto(
        val title: String,
        val label: String,
        val image: ImageDto,
        val url: String
    )
}
