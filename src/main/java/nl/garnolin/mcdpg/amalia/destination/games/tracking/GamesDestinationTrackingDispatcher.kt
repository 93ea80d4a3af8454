package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

internal class GamesDestinationTrackingDispatcher(
    private val dispatcher: AmaliaTrackingDispatcher
) {
    fun dispatch(event: GamesDestinationAnalyticsEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Every game event is sent with the same category and source. Parameters become strings and
     * are copied into a read-only map.
     */
    private fun GamesDestinationAnalyticsEvent.toMCDPGTrackingEvent(): MCDPGTrackingEvent = MCDPGTrackingEvent(
        name = eventName,
        type = "Interaction",
        origin = "GamesDestination",
        parameters = parameters.toMutableStringMap().toMap()
    )
}
