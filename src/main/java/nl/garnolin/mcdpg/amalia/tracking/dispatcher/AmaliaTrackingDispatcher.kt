package nl.garnolin.mcdpg.amalia.tracking.dispatcher

class AmaliaTrackingDispatcher(private val observerPool: TrackingObserverPool) {
    companion object

    /**
     * Logs first, then notifies every observer registered at call time, in registration order.
     */
    fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)
        observerPool.getObservers().forEach { observer ->
            observer.onTrackingEvent(event)
        }
    }

    /**
     * Empty on purpose; dispatch already calls it.
     */
    @SuppressWarnings("EmptyFunctionBlock")
    private fun logEvent(event: MCDPGTrackingEvent) {

    }
}
