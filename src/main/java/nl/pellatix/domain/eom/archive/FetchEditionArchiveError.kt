package nl.pellatix.domain.eom.archive

/**
 * Why the edition archive could not be shown.
 */
sealed class FetchEditionArchiveError {
    data object EmptyArchive : FetchEditionArchiveError()
    data object AppUpdateRequired : FetchEditionArchiveError()
    data class Unknown(val message: String) : FetchEditionArchiveError()
}
