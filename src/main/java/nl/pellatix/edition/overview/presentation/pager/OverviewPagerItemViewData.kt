package nl.pellatix.edition.overview.presentation.pager

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * One pager page; the title is a ViewDataString rather than a plain String, and urlPath identifies
 * the page's content.
 */
data class OverviewPagerItemViewData(
    val title: ViewDataString,
    val urlPath: String,
)
