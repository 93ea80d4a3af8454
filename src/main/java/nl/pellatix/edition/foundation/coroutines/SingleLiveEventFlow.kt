package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of one-off events: each event is delivered once, to a single collector.
 */
abstract class SingleLiveEventFlow<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) = collectSafely(collector)

    abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
