package nl.pellatix.edition.feature.edition.digitalpaper.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData

/**
 * Tiles may include the unsupported placeholder.
 */
data class DigitalPaperSectionViewData(
    val title: String,
    val tiles: List<DigitalPaperTileViewData>,
    val trackingViewData: TeaserTrackingViewData
)
