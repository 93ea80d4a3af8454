package nl.pellatix.edition.overview.presentation.blocks.listitem

import javax.inject.Inject
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.presentation.mapper.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.title.OverviewTitleViewDataMapper
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Maps an archive block to list view data, turning each content item into a list item.
 */
class OverviewListItemViewDataMapper @Inject constructor(
    private val titleViewDataMapper: OverviewTitleViewDataMapper,
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
    private val loadMoreViewDataMapper: LoadMoreViewDataMapper,
) : OverviewBlockViewDataMapper<OverviewPageBlock.Archive, OverviewListItemViewData> {
    /**
     * The page number is passed through unchanged; the load-more control only exists while the
     * block reports a next page.
     */
    override fun map(block: OverviewPageBlock.Archive) = OverviewListItemViewData(
        title = titleViewDataMapper.map(block.title),
        items = block.contentItems.map(contentItemViewDataMapper::mapListItem),
        page = block.page,
        loadMore = if (block.hasNextPage) {
            // It always starts idle, with a label that does not mention any section title.
            loadMoreViewDataMapper(
                state = LoadMoreState.Idle,
                buttonLabel = ResourceString(R.string.TileList_loadMoreButtonWithoutSectionTitle)
            )
        } else {
            // Null means no more pages, so no load-more control is shown.
            null
        },
    )
}
