package nl.pellatix.common.observer

/**
 * Observers are bare callbacks with no payload; they only learn that something changed.
 */
interface Observable {
    fun addObserver(observer: () -> Unit)

    fun notifyObservers()
}
