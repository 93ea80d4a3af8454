package nl.pellatix.edition.repositories

/**
 * Declares no members.
 */
interface DownloadRepository {
}
