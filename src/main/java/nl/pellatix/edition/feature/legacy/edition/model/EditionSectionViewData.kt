package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData

/**
 * One titled group of tiles, carrying tracking data for its teasers.
 */
data class EditionSectionViewData(
    val title: String,
    val tiles: List<EditionTileViewData>,
    val trackingViewData: TeaserTrackingViewData,
)
