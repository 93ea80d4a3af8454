package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.ad.Ad
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Data class, so equality and copy cover both the ad and its tracking data.
 */
data class AdvertisementTile(
    val ad: Ad,
    private val trackingData: TrackingData
) : Tile()
