/*
 * Maps the short bundles response to domain bundles through GameShortBundleConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundles
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto

class GameShortBundlesConverter(private val gameShortBundleConverter: GameShortBundleConverter) {
    /**
     * Bundle order is kept; an empty response gives an empty immutable list.
     */
    fun from(dto: ShortBundlesDto): GameBundles =
        GameBundles(bundles = dto.bundles.map(gameShortBundleConverter::from).toImmutableList())
}
