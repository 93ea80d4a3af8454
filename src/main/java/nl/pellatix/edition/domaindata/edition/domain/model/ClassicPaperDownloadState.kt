package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.domain.base.DomainError

/**
 * Download progress states; Unzipping follows Downloading and comes before Finished.
 */
sealed class ClassicPaperDownloadState {
    data class Downloading(val progress: Float) : ClassicPaperDownloadState()
    data object Unzipping : ClassicPaperDownloadState()
    data object Finished : ClassicPaperDownloadState()
    /**
     * The error is private, so callers outside this class cannot read it.
     */
    data class Failed(private val domainError: DomainError) : ClassicPaperDownloadState()
}
