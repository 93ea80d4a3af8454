package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData

/**
 * Either hides the large file permission prompt or shows a dialog carrying the classic edition it
 * concerns.
 */
sealed class LargeFileDownloadPermissionViewData {
 data object Hide : LargeFileDownloadPermissionViewData()

    data class ShowDialog(
        val classicEdition: EditionViewData.ClassicEdition
    ) : LargeFileDownloadPermissionViewData()
}
