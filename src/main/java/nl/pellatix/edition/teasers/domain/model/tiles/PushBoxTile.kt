package nl.pellatix.edition.teasers.domain.model.tiles

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import nl.pellatix.pushbox.model.PushBox

/**
 * Plain class, not data: equality is by reference, unlike the other tiles.
 */
class PushBoxTile(
    val pushCategoryBox: PushBox,
    private val trackingData: TrackingData
) : Tile()
