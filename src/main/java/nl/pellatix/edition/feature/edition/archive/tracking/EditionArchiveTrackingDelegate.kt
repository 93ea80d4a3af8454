package nl.pellatix.edition.feature.edition.archive.tracking

interface EditionArchiveTrackingDelegate {
    /**
     * Suspends because the implementation reads the edition toggle state first.
     */
    suspend fun trackScreenView()
}
