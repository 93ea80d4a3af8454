package nl.pellatix.domain.eom.archive.entity

/**
 * Archive entry as shown in the list, with whether the edition can be opened offline.
 */
data class MobileEditionArchive(
    val id: String,
    val title: String,
    val isOfflineAvailable: Boolean,
)
