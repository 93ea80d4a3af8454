package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

/**
 * The tracking dispatcher used to dispatch legacy app analytics events for native gaming.
 *
 * @property dispatcher The [AmaliaTrackingDispatcher] used to forward analytics events to the MCDPG Analytics SDK.
 */
class AmaliaLegacyGameTrackingDispatcher(private val dispatcher: AmaliaTrackingDispatcher) {

    /**
     * Dispatches an analytics event to be recorded by the MCDPG Analytics SDK.
     *
     * @param event The Amalia analytics event.
     */
    fun dispatch(event: AmaliaLegacyGameTrackingEvent) = dispatcher.dispatch(event.toMCDPGTrackingEvent())

}
