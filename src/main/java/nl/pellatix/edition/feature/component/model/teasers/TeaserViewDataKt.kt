@file:JvmName("TeaserViewDataKt")

package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Copies fields one to one. Only fromOtherMediaBrandId changes name, becoming uamBrandId.
 */
fun TrackingData.toTrackingViewData(): TeaserTrackingViewData {
    return TeaserTrackingViewData(
        sectionName = sectionName,
        sectionPosition = sectionPosition,
        teaserPosition = teaserPosition,
        uamBrandId = fromOtherMediaBrandId,
    )
}
