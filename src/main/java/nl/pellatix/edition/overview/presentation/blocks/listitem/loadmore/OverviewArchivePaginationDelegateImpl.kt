package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPaginatedArchiveItemsUseCase
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewViewState
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.ui.utils.toViewData

class OverviewArchivePaginationDelegateImpl @Inject constructor(
    private val loadMoreOverviewArchiveItemsUseCase: GetOverviewPaginatedArchiveItemsUseCase,
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
    private val loadMoreViewDataMapper: LoadMoreViewDataMapper,
) : OverviewArchivePaginationDelegate {
    override suspend fun loadMore(viewState: OverviewViewState.Success): Flow<OverviewLoadMoreState> = flow<OverviewLoadMoreState> {
        val listItems = viewState.viewData.body
            .filterIsInstance<OverviewListItemViewData>()

        // With no list item in the body the flow completes without emitting anything, not even
        // Loading.
        val currentListItem = listItems.firstOrNull() ?: return@flow

        emit(OverviewLoadMoreState.Loading)

        // Asks for the page after the one already shown, e.g. page 2 when the item holds page 1,
        // keyed by the overview id.
        val result = loadMoreOverviewArchiveItemsUseCase.invoke(viewState.viewData.id, currentListItem.page + 1)
            .map { section ->
                val newContent = section.contentItems.map(contentItemViewDataMapper::mapListItem)
                // The button is rebuilt only while more pages exist; null removes it after the
                // last page.
                val newLoadMore = if (section.hasNextPage) {
                    loadMoreViewDataMapper.invoke(
                        state = LoadMoreState.Idle,
                        buttonLabel = ResourceString(id = R.string.TileList_loadMoreButtonWithoutSectionTitle)
                    )
                } else null

                // Appends the new items to those already shown and records the page the section
                // reports, not the page that was requested.
                return@map currentListItem.copy(
                    items = currentListItem.items + newContent,
                    page = section.page,
                    loadMore = newLoadMore
                )
            }

        // Either branch ends the flow, so a collector sees Loading followed by exactly one Success
        // or Error.
        when (result) {
            is ResultOf.Success -> emit(OverviewLoadMoreState.Success(result.value))
            is ResultOf.Error -> emit(OverviewLoadMoreState.Error(result.error.toViewData()))
        }
    }
}
