package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

fun <T> mutableSingleLiveEventFlow(): MutableSingleLiveEventFlow<T> {
    return SingleLiveEventFlowImpl()
}

/**
 * Exposes the event flow as a plain Flow for standard operators. Values are passed through
 * unchanged.
 */
fun <T> SingleLiveEventFlow<T>.asFlow(): Flow<T> = flow {
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            this@flow.emit(value)
        }
    })
}
