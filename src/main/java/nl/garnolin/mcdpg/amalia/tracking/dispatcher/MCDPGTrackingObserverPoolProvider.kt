package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

interface MCDPGTrackingObserverPoolProvider {
    fun addObserver(observer: MCDPGTrackingObserver)
    fun removeObserver(observer: MCDPGTrackingObserver): Boolean

    companion object {
        /**
         * Throws if the Koin context has not been set up yet.
         */
        fun getInstance(): MCDPGTrackingObserverPoolProvider {
            return AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        }
    }
}
