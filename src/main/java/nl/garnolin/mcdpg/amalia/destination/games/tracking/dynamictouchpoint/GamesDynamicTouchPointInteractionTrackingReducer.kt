package nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

/**
 * Holds a dispatcher and an event factory but defines no tracking calls yet.
 */
internal class GamesDynamicTouchPointInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val analyticsEventFactory: GamesDestinationAnalyticsEventFactory,
) {
}
