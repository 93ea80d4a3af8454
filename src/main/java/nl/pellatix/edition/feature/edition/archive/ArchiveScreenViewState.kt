package nl.pellatix.edition.feature.edition.archive

import nl.pellatix.edition.feature.edition.archive.model.ArchiveHeaderViewData
import nl.pellatix.edition.feature.edition.archive.model.ArchiveItemViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Error keeps the header data so it can still be shown on failure; Loading and the empty archive
 * carry no data.
 */
sealed class ArchiveScreenViewState {

    data class LiveContent(
        val headerViewData : ArchiveHeaderViewData,
        val archiveItems : List<ArchiveItemViewData>
    ) : ArchiveScreenViewState()

    data object Loading : ArchiveScreenViewState()

    data class Error(
        val headerViewData : ArchiveHeaderViewData,
        val errorViewData : ErrorViewData
    ) : ArchiveScreenViewState()

    data object EmptyArchiveArchiveScreenView : ArchiveScreenViewState()
}
