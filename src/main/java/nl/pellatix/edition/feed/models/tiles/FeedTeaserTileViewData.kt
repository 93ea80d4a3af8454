package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

/**
 * Tile that carries a single TeaserViewData; equality compares only that teaser.
 */
data class FeedTeaserTileViewData(
    val teaser: TeaserViewData,
) : FeedTileViewData()
