package nl.pellatix.feature.eom.archive

import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Loading and EmptyArchive hold no data; Error and Success both carry the header view data.
 */
sealed class EomArchiveScreenState {

    data object Loading: EomArchiveScreenState()

    data object EmptyArchive: EomArchiveScreenState()

    data class Error(
        val headerViewData: EditionArchiveHeaderViewData,
        val errorViewData: ErrorViewData
    ): EomArchiveScreenState()

    data class Success(
        val headerViewData: EditionArchiveHeaderViewData,
        val archiveItems: List<EditionArchiveItemViewData>
    ): EomArchiveScreenState()

}
