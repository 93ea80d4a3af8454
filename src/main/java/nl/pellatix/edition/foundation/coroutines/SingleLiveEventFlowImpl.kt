package nl.pellatix.edition.foundation.coroutines

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class SingleLiveEventFlowImpl<T> : MutableSingleLiveEventFlow<T>() {

    private val isPending = AtomicBoolean(false)

    private val stateFlow = MutableStateFlow(Event<T?>(null))

    override suspend fun collectSafely(collector: FlowCollector<T>) {
        // Only one collector is served. Later collectors return at once and never receive values.
        if (stateFlow.subscriptionCount.value > 0) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Multiple subscribers registered, but only the first one will be notified.", null, TolbaakenLogLevel.Warn)
            }
            return
        }

        stateFlow.collect(object : FlowCollector<Event<T?>> {
            override suspend fun emit(value: Event<T?>) {
                // The compareAndSet hands each pending value to the collector at most once. A
                // value already consumed is not replayed to a new collector.
                if (isPending.compareAndSet(true, false)) {
                    @Suppress("UNCHECKED_CAST")
                    collector.emit(value.value as T)
                }
            }
        })
    }

    override fun emit(value: T) {
        // The flag is set before the value is published. Otherwise the collector could see the new
        // value while the flag is still false and drop it.
        setPendingState(value)
        stateFlow.value = Event(value)
    }

    private fun setPendingState(value: T) {
        when (stateFlow.value) {
            value -> isPending.set(false)
            else -> isPending.set(true)
        }
    }
}
