package nl.pellatix.edition.feature.edition.classicpaper

import nl.pellatix.edition.feature.edition.shared.model.PaperViewData

/**
 * Whether the large-file download consent dialog is shown.
 */
internal sealed class LargeFilePermissionState {
    data object Hide : LargeFilePermissionState()
    /**
     * Carries the paper that the user's consent choice applies to.
     */
    data class ShowDialog(
        val paper: PaperViewData.LiveContent,
    ) : LargeFilePermissionState()
}
