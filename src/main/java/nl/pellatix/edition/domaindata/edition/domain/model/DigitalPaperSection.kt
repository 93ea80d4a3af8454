package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Groups tiles under a title together with tracking data for that section.
 */
data class DigitalPaperSection(
    val title: String,
    val tiles: List<Tile>,
    val trackingData: TrackingData,
)
