package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult

/**
 * Emits only the first element of each pair and discards the second, so downstream sees one
 * EditionResult per upstream pair, in the same order.
 */
internal class EditionResultFlow(private val upstream: Flow<Pair<EditionResult, Any?>>) : Flow<EditionResult> {
    override suspend fun collect(collector: FlowCollector<EditionResult>) {
        upstream.collect(object : FlowCollector<Pair<EditionResult, Any?>> {
            override suspend fun emit(value: Pair<EditionResult, Any?>) {
                collector.emit(value.first)
            }
        })
    }
}
