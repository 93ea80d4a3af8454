package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInStateCollector(
    private val model: EditionViewModel,
) : FlowCollector<Boolean> {
    /**
     * The emitted logged-in value is ignored. Every emission reloads the current edition,
     * including repeats of the same state.
     */
    override suspend fun emit(value: Boolean) {
        model.reloadCurrentEdition()
    }
}
