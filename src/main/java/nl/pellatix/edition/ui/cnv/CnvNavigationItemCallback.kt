package nl.pellatix.edition.ui.cnv

/**
 * Told when a page thumbnail is tapped.
 */
interface CnvNavigationItemCallback {
    fun onThumbnailItemClicked(pageNumber: Int)
}
