package nl.pellatix.edition.overview.presentation.model

/**
 * Stands in for a block type the app cannot show yet; the message names it.
 */
data class UnsupportedBlockViewData(val message: String) : OverviewBodyViewData()
