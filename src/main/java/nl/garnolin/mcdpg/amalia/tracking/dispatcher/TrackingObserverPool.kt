package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import java.util.concurrent.CopyOnWriteArrayList

class TrackingObserverPool : MCDPGTrackingObserverPoolProvider {
    /**
     * Copy-on-write lets add, remove and reads run from different threads without locking.
     */
    private val observerPool: CopyOnWriteArrayList<MCDPGTrackingObserver> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Returns a snapshot, so observers added or removed during a dispatch do not change that
     * dispatch.
     */
    fun getObservers(): List<MCDPGTrackingObserver> = observerPool.toList()

    override fun addObserver(observer: MCDPGTrackingObserver) {
        observerPool.add(observer)
    }

    /**
     * Returns false if the observer was not registered; removes only one copy if added twice.
     */
    override fun removeObserver(observer: MCDPGTrackingObserver) = observerPool.remove(observer)
}
