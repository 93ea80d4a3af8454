package nl.pellatix.edition.feature.legacy.edition

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState

internal class PayWallStateCollector(
    private val collector: FlowCollector<Pair<EditionResult, PayWallState>>,
    private val model: EditionViewModel,
) : FlowCollector<EditionResult> {
    /**
     * Pairs each result with its paywall state. Only a Success has an edition id to query, so
     * every other result gets PayWallState.None.
     */
    override suspend fun emit(value: EditionResult) {
        collector.emit(
            when (value) {
                is EditionResult.Success -> {
                    // The paywall check runs inside emit, so it finishes before the pair is passed
                    // downstream.
                    value to (model.payWallStateUseCase(
                        payWallConfig = PayWallConfiguration.Edition(
                            editionId = value.edition.id,
                        ),
                    ) ?: PayWallState.None)
                }
                else -> value to PayWallState.None
            },
        )
    }
}
