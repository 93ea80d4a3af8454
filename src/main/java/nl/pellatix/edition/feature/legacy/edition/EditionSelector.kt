package nl.pellatix.edition.feature.legacy.edition

import kotlinx.coroutines.flow.firstOrNull

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.getId

internal class EditionSelector(
    private val editionId: String?,
    private val model: EditionViewModel,
) {
    suspend fun select() {
        // An explicit id takes precedence. Otherwise the first selected edition is used, and null
        // falls back to the latest edition.
        val edition = editionId ?: model.observeSelectedMobileEditionUseCase().firstOrNull()?.getId()
        if (edition == null) {
            model.selectLatestEditionUseCase()
        } else {
            model.selectEditionByIdUseCase(id = edition)
        }
    }
}
