package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.overview.presentation.screen.OverviewViewState

/**
 * Produces the states of one "load more" request for the archive list shown in a loaded overview.
 */
interface OverviewArchivePaginationDelegate {
    suspend fun loadMore(viewState: OverviewViewState.Success): Flow<OverviewLoadMoreState>
}
