package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult

/**
 * Passes through only EditionResult.Success values; every other value, including null, is dropped
 * without emitting, so downstream may see nothing at all.
 */
internal class SuccessFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is EditionResult.Success) collector.emit(value)
            }
        })
    }
}
