/*
 * Maps the news response to domain news items, converting each image with ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto

class NewsItemsConverter(private val imageConverter: ImageConverter) {
    /**
     * Item order is kept; an empty response gives an empty immutable list.
     */
    fun from(dto: NewsItemsDto): NewsItems = NewsItems(
        newsItems = dto.newsItems.map {
            // Title, label and url are copied as given; only the image goes through a converter.
            NewsItem(title = it.title, label = it.label, image = imageConverter.from(it.image), url = it.url)
        }.toImmutableList()
    )
}
