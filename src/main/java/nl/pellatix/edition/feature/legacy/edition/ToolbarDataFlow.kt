package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.feature.legacy.edition.model.EditionToolbarViewData

/**
 * Wraps each upstream collection in a new ToolbarDataCollector bound to the given model, so every
 * collector gets its own instance and nothing is shared across collections.
 */
internal class ToolbarDataFlow(
    private val upstream: Flow<Boolean>,
    private val model: EditionViewModel
) : Flow<EditionToolbarViewData> {
    override suspend fun collect(collector: FlowCollector<EditionToolbarViewData>) { upstream.collect(ToolbarDataCollector(collector, model)) }
}
