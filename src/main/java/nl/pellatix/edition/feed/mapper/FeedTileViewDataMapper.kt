package nl.pellatix.edition.feed.mapper

import javax.inject.Inject

import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feed.models.tiles.FeedAdvertisementTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedPushBoxTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserGroupTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTeaserTileViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.teasers.domain.model.tiles.AdvertisementTile
import nl.pellatix.edition.teasers.domain.model.tiles.PushBoxTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserGroupTile
import nl.pellatix.edition.teasers.domain.model.tiles.TeaserTile
import nl.pellatix.edition.teasers.domain.model.tiles.Tile

class FeedTileViewDataMapper @Inject constructor(
    private val teaserGroupMapper: FeedTeaserGroupViewDataMapper,
    private val teaserViewDataMapper: TeaserViewDataMapper,
) {

    /**
     * Exhaustive over Tile; a new tile subtype needs its own branch and toViewData extension
     * before this compiles.
     */
    fun invoke(tile: Tile): FeedTileViewData = when (tile) {
        is AdvertisementTile -> tile.toViewData()
        is PushBoxTile -> tile.toViewData()
        is TeaserGroupTile -> tile.toViewData()
        is TeaserTile -> tile.toViewData()
    }

    /**
     * Advertisement and push box tiles pass their payload through untouched; only teaser and group
     * tiles go through further mappers.
     */
    private fun AdvertisementTile.toViewData(): FeedAdvertisementTileViewData =
        FeedAdvertisementTileViewData(
            ad = ad,
        )

    private fun PushBoxTile.toViewData(): FeedPushBoxTileViewData =
        FeedPushBoxTileViewData(
            pushCategoryBox = pushCategoryBox,
        )

    private fun TeaserGroupTile.toViewData(): FeedTeaserGroupTileViewData =
        FeedTeaserGroupTileViewData(
            group = teaserGroupMapper.invoke(group),
        )

    private fun TeaserTile.toViewData(): FeedTeaserTileViewData =
        FeedTeaserTileViewData(
            teaser = teaserViewDataMapper.invoke(teaser),
        )
}
