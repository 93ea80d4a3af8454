package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/**
 * Implemented by the host app to receive Amalia's tracking events; register it with
 * [MCDPGTrackingObserverPoolProvider].
 */
interface MCDPGTrackingObserver {
    fun onTrackingEvent(event: MCDPGTrackingEvent)
}
