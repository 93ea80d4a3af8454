package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Applies the daoData (the recently played game entries) to the list of options,
 * in the order of daoData. Options without a matching entry are left out.
 */
class RecentlyPlayedOptionItemsFilter() {

    fun filter(
        options: List<RecentlyPlayedOptionItem>,
        daoData: List<GamePublicationRecentlyPlayedEntity>
    ): ImmutableList<RecentlyPlayedOptionItem> {
        val ids = daoData.map { it.gameId }
        // Output follows daoData order, not options order; empty daoData gives an empty list.
        val matchingOptions = ids
            .mapNotNull { gameId ->
                // If several options share a gameId, only the first one is used.
                options.firstOrNull { option -> option.gameId == gameId }
            }
            // keep only the first entry of each game
            .distinctBy { it.gameId }
        return matchingOptions.toImmutableList()
    }
}
