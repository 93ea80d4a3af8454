package nl.pellatix.edition.domaindata.legacy.edition.domain.model

import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Holds one titled group of tiles together with its tracking data.
 */
data class EditionSection(
    val title: String,
    val tiles: List<Tile>,
    val trackingData: TrackingData,
)
