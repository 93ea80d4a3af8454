package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

/**
 * The tracking dispatcher used by the game's native destination player.
 *
 * @property dispatcher The [AmaliaTrackingDispatcher] used to forward analytics events to the MCDPG Analytics SDK.
 */
class AmaliaGameDestinationPlayerTrackingDispatcher(private val dispatcher: AmaliaTrackingDispatcher) {

    /**
     * Dispatches a game's destination player analytics event to be recorded by the MCDPG Analytics SDK.
     *
     * @param event The Amalia analytics event emitted by the game's destination player.
     */
    fun dispatch(event: AmaliaGameDestinationPlayerTrackingEvent) = dispatcher.dispatch(event.toMCDPGTrackingEvent())

}
