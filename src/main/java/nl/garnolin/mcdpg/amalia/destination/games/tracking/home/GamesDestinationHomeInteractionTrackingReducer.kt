package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

internal class GamesDestinationHomeInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val calculator: PositionListInPageCalculator,
) {
    fun trackScreenInfo() = dispatcher.dispatch(eventFactory.createHomePageScreenInfoEvent())

    fun trackTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        contentId: String,
    ) {
        // Page position comes from list order across all home lists, apart from the teaser's index
        // within its own list.
        val position = calculator.from(lists = lists, listType = listType)
        val teaserClickProps = GamesDestinationTeaserClickProps(
            contentId = contentId,
            positionItemInList = indexInList + 1,
            positionListInPage = position,
        )

        // The when is exhaustive over the sealed TrackingListType, so a new type fails compilation
        // until an event is chosen for it.
        val event = when (listType) {
            is TrackingListType.Bundle -> {
                eventFactory.createHomePageBundleItemClickEvent(
                    teaserClickProps = teaserClickProps,
                    listSlug = listType.slug,
                )
            }
            is TrackingListType.Featured -> {
                eventFactory.createHomePageFeaturedItemClickEvent(
                    teaserClickProps = teaserClickProps,
                    listSlug = listType.slug,
                )
            }
            is TrackingListType.Playlist -> {
                eventFactory.createHomePagePlaylistItemClickEvent(
                    teaserClickProps = teaserClickProps,
                    listSlug = listType.slug,
                )
            }
            TrackingListType.RecentlyPlayed -> {
                eventFactory.createHomePageRecentlyPlayedTeaserClickEvent(teaserClickProps = teaserClickProps)
            }
            TrackingListType.NewsList -> {
                eventFactory.createHomePageNewsTeaserClickEvent(teaserClickProps = teaserClickProps)
            }
        }

        dispatcher.dispatch(event)
    }
}
