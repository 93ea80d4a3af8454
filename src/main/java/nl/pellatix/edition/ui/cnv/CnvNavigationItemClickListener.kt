package nl.pellatix.edition.ui.cnv

/**
 * The host of the page overview, told which page was picked.
 */
interface CnvNavigationItemClickListener {
    fun onItemClicked(pageNumber: Int)
}
