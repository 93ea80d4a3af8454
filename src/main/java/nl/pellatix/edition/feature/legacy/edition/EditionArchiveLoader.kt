package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.domain.base.successOrElse
import nl.pellatix.domain.eom.archive.FetchEditionArchiveError
import nl.pellatix.domain.eom.archive.entity.MobileEditionArchive
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase

internal class EditionArchiveLoader(
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val model: EditionViewModel,
) {
    /**
     * Runs its steps in order: collect suspends until the logged-in flow completes, so the archive
     * fetch only starts after that.
     */
    suspend fun load() {
        observeLoggedInStateChangeUseCase().collect(LoggedInStateCollector(model))

        // Errors fall back to an empty archive.
        val archives = model.fetchEditionArchiveUseCase().successOrElse { _: FetchEditionArchiveError ->
            emptyList<MobileEditionArchive>()
        }
        // Maps archive id to title. With duplicate ids, associateBy keeps the last archive, so the
        // last title wins. An empty archive, including the error fallback, gives an empty map.
        model.editionNameFromArchive = archives.associateBy(MobileEditionArchive::id)
            .mapValues { (_, value) -> value.title }
    }
}
