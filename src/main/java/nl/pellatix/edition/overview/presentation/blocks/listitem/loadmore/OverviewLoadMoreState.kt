package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Success carries the whole updated list item, not only the newly loaded items.
 */
sealed class OverviewLoadMoreState {
    data object Idle: OverviewLoadMoreState()
    data object Loading: OverviewLoadMoreState()
    data class Error(val error: ErrorViewData) : OverviewLoadMoreState()
    data class Success(val viewData: OverviewListItemViewData) : OverviewLoadMoreState()
}
