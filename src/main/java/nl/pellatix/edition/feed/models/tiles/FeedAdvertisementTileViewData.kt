package nl.pellatix.edition.feed.models.tiles

import nl.pellatix.edition.teasers.domain.model.teasers.ad.Ad

/**
 * Tile that carries one ad; data class equality compares the wrapped Ad.
 */
data class FeedAdvertisementTileViewData(
    val ad: Ad,
) : FeedTileViewData()
