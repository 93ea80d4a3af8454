package nl.pellatix.edition.data.eom

import nl.pellatix.data.datamodel.EditionArchiveItem

/**
 * Decides whether an edition can be opened without a network connection.
 */
interface EditionFileSystem {
    fun areAllAssetsDownloaded(editionArchiveItem: EditionArchiveItem): Boolean
}
