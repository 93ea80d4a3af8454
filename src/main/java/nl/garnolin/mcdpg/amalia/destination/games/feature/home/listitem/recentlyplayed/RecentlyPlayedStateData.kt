package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Items default to an empty list, so a state can be skeleton-only or hidden without supplying any
 * data.
 */
internal data class RecentlyPlayedStateData(
    val isVisible: Boolean,
    val showAsSkeleton: Boolean,
    val items: ImmutableList<RecentlyPlayedOptionItem> = persistentListOf(),
)
