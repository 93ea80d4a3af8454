/*
 * Maps one game list item DTO to the domain item, converting its icon with ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto

class GameListItemConverter(private val imageConverter: ImageConverter) {
    /**
     * The premium flag is copied from the DTO display option showPremiumLabel.
     */
    fun from(dto: GameListItemDto): GameListItem = GameListItem(
        gameId = dto.gameId,
        title = dto.title,
        subtitle = dto.subtitle,
        icon = imageConverter.from(dto.icon),
        isPremium = dto.displayOptions.showPremiumLabel
    )
}
