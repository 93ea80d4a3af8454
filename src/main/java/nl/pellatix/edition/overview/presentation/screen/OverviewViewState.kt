package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.runtime.Immutable
import nl.pellatix.edition.ui.components.error.ErrorViewData

@Immutable
sealed class OverviewViewState {
    data class Loading(
        val isPullToRefresh: Boolean = false
    ) : OverviewViewState()

    data class Success(
        val viewData: OverviewViewData
    ) : OverviewViewState()

    /**
     * lastValidState keeps the previous Success, if any, so content can remain alongside the
     * error.
     */
    data class Error(
        val errorViewData: ErrorViewData,
        val lastValidState: Success?
    ) : OverviewViewState()
}
