package nl.pellatix.edition.integration

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import unnamed.trackAmaliaSDK

/**
 * The observer is only registered once init is called, and it keeps receiving events until destroy
 * removes it.
 */
class AmaliaTrackingObserver(private var analyticsDispatcher: AnalyticsDispatcher) : MCDPGTrackingObserver {

    fun init() {
        MCDPGTrackingObserverPoolProvider.getInstance().addObserver(this)
    }

    /**
     * This returns whether the observer was actually registered in the pool.
     */
    fun destroy(): Boolean {
        return MCDPGTrackingObserverPoolProvider.getInstance().removeObserver(this)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        analyticsDispatcher.trackAmaliaSDK(
            event.name,
            event.parameters
        )
    }
}
