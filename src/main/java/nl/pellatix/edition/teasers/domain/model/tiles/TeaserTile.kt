package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Data class wrapping a single teaser; tracking data stays private to the tile.
 */
data class TeaserTile(
    val teaser: Teaser,
    private val trackingData: TrackingData
) : Tile()
