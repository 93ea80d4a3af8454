package nl.pellatix.edition.overview.presentation.overview

import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Exactly one of these is current at a time; Loading is both the initial state and the state shown
 * during a retry.
 */
internal sealed class OverviewViewState {
    data object Loading : OverviewViewState()

    data class Success(
        val viewData: OverviewViewData
    ) : OverviewViewState()

    data class Error(
        val errorViewData: ErrorViewData
    ) : OverviewViewState()
}
