/*
 * Maps one recently played option DTO to the domain item, converting its icon through
 * ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionItemDto

class RecentlyPlayedOptionItemConverter(private val imageConverter: ImageConverter) {
    /**
     * Id, title and subtitle are copied as given.
     */
    fun from(dto: RecentlyPlayedOptionItemDto): RecentlyPlayedOptionItem = RecentlyPlayedOptionItem(
        gameId = dto.gameId,
        title = dto.title,
        subtitle = dto.subtitle,
        icon = imageConverter.from(dto.icon)
    )
}
