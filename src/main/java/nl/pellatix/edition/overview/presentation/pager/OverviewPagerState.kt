package nl.pellatix.edition.overview.presentation.pager

import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Exactly one state holds at a time; only Success carries pager data, and Error carries only what
 * the error view needs.
 */
sealed class OverviewPagerState {
    data object Loading : OverviewPagerState()
    data class Success(val viewData: OverviewPagerViewData) : OverviewPagerState()
    data class Error(val errorViewData: ErrorViewData) : OverviewPagerState()
}
