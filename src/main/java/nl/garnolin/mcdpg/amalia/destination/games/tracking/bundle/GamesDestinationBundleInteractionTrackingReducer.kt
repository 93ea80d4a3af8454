package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

internal class GamesDestinationBundleInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val eventFactory: GamesDestinationAnalyticsEventFactory
) {
    fun trackScreenInfo() {
        val event = eventFactory.createBundleDetailScreenInfoEvent()
        dispatcher.dispatch(event)
    }

    /**
     * Reports the clicked game's 1-based position in the shown list together with the bundle slug.
     */
    fun trackTeaserClick(
        items: ImmutableList<GameListItem>,
        gameId: String,
        slug: String
    ) {
        val positionInList = getPositionInList(items, gameId)
        val event = eventFactory.createBundleDetailTeaserClickEvent(
            GamesDestinationTeaserClickProps(
                contentId = gameId,
                positionItemInList = positionInList,
                positionListInPage = 1
            ),
            slug
        )
        dispatcher.dispatch(event)
    }

    private fun getPositionInList(
        items: ImmutableList<GameListItem>,
        gameId: String
    ): Int {
        // When the same game id appears more than once, the first occurrence decides the position.
        val index = items.indexOfFirst { it.gameId == gameId }

        // Positions are 1-based for tracking, so the first item (index 0) reports 1. -1 means the
        // game id is not in the list, including when the list is empty.
        return if (index >= 0) index + 1 else -1
    }
}
