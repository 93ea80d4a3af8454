package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.edition.feed.models.groups.FeedTeaserGroupViewData

/**
 * Tile that holds a whole teaser group, so one tile can render several teasers.
 */
data class FeedTeaserGroupTileViewData(
    val group: FeedTeaserGroupViewData,
) : FeedTileViewData()
