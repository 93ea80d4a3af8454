/*
 * Maps the recently played options response to domain options through the item converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto

class RecentlyPlayedOptionsConverter(private val optionItemConverter: RecentlyPlayedOptionItemConverter) {
    /**
     * Keeps the option order; the result is a plain List, not an immutable one.
     */
    fun from(dto: RecentlyPlayedOptionsDto): RecentlyPlayedOptions =
        RecentlyPlayedOptions(options = dto.options.map(optionItemConverter::from))
}
