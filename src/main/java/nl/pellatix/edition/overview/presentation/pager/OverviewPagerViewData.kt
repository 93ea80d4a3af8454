package nl.pellatix.edition.overview.presentation.pager

/**
 * defaultIndex is the page shown first, so it should index into items; nothing here enforces that.
 */
data class OverviewPagerViewData(
    val defaultIndex: Int,
    val items: List<OverviewPagerItemViewData>,
)
