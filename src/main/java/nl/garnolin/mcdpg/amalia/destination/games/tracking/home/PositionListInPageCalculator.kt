package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

/**
 * Calculate position in page
 * with condition that list with no items is not part of the page
 */
internal class PositionListInPageCalculator {
    /**
     * Each Bundle, Featured or Playlist item counts as its own page slot, keyed by slug. Recently
     * played and news count once, and only when they hold items. Example: two bundles, then a
     * non-empty news list, gives NewsList position 3.
     */
    fun from(lists: ImmutableList<HomeListState>, listType: TrackingListType): Int {
        // Position is 1-based; a list type not found in the page yields 0, because indexOf returns
        // -1.
        return toTrackingListTypes(lists = lists).indexOf(listType) + 1
    }

    private fun toTrackingListTypes(lists: ImmutableList<HomeListState>): List<TrackingListType> {
        val listTrackingType = mutableListOf<TrackingListType>()
        lists.forEach { state ->
            when (state) {
                is HomeListState.Explore.Bundles.Ready -> {
                    // Slot equality rests on the slug alone, so two items with the same slug share
                    // the first one's position.
                    state.items.forEach { item ->
                        listTrackingType += TrackingListType.Bundle(slug = item.trackingVariables.slug)
                    }
                }

                is HomeListState.Explore.Featured.Ready -> {
                    state.items.forEach { item ->
                        listTrackingType += TrackingListType.Featured(slug = item.trackingVariables.slug)
                    }
                }

                is HomeListState.Explore.Playlists.Ready -> {
                    state.items.forEach { item ->
                        listTrackingType += TrackingListType.Playlist(slug = item.trackingVariables.slug)
                    }
                }

                is HomeListState.Explore.RecentlyPlayed.Ready -> {
                    if (state.items.isNotEmpty()) {
                        listTrackingType += TrackingListType.RecentlyPlayed
                    }
                }

                is HomeListState.Explore.News.Ready -> {
                    if (state.items.isNotEmpty()) {
                        listTrackingType += TrackingListType.NewsList
                    }
                }

                // Lists still loading or idle take no slot, so later lists move up until these are
                // ready.
                HomeListState.Explore.Bundles.Loading,
                HomeListState.Explore.Featured.Loading,
                HomeListState.Explore.Playlists.Loading,
                HomeListState.Explore.News.Loading,
                HomeListState.Explore.RecentlyPlayed.Idle,
                is HomeListState.Explore.RecentlyPlayed.Loading,
                -> {
                    // Do nothing
                }
            }
        }

        // Returns a read-only snapshot of the built list.
        return listTrackingType.toList()
    }
}
