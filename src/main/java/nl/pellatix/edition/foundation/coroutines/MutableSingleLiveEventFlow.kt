package nl.pellatix.edition.foundation.coroutines

/**
 * A [SingleLiveEventFlow] that events can be sent to.
 */
abstract class MutableSingleLiveEventFlow<T> : SingleLiveEventFlow<T>() {
    abstract fun emit(value: T)
}
