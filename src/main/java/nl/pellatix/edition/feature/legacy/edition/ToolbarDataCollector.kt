package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.FlowCollector

import nl.pellatix.edition.feature.legacy.edition.model.EditionToolbarViewData

/**
 * Maps each boolean to toolbar view data. The mapper is called again for every emission, including
 * repeated values.
 */
internal class ToolbarDataCollector(
    private val collector: FlowCollector<EditionToolbarViewData>,
    private val model: EditionViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(
            model.editionToolbarViewDataMapper(value),
        )
    }
}
