package nl.pellatix.edition.feature.legacy.edition

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.temptation.domain.model.PayWallState

/**
 * A cold flow: every collect starts a new collection of upstream and queries the paywall state
 * again for each result.
 */
internal class EditionPayWallFlow(
    private val upstream: Flow<EditionResult>,
    private val model: EditionViewModel,
) : Flow<Pair<EditionResult, PayWallState>> {
    override suspend fun collect(collector: FlowCollector<Pair<EditionResult, PayWallState>>) {
        upstream
            .collect(PayWallStateCollector(collector, model))
    }
}
