package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Data class wrapping a teaser group; tracking data stays private to the tile.
 */
data class TeaserGroupTile(
    val group: TeaserGroup,
    private val trackingData: TrackingData
) : Tile()
