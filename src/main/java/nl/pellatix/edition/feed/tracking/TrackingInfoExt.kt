package nl.pellatix.edition.feed.tracking

import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.teasers.domain.model.tracking.createTrackingInfoTeaser

/**
 * Builds the teaser tracking map from this group's positions, list key, brand id, section name and
 * title.
 */
fun FeedListTeaserGroupViewData.toTrackingInfo(): Map<String, String> {
    // The fifth argument is always null here; the values are positional, so the order must match
    // the factory's parameters.
    return createTrackingInfoTeaser(
        trackingData.teaserPosition,
        trackingData.sectionPosition,
        listKey,
        trackingData.uamBrandId,
        null,
        trackingData.sectionName,
        this.title
    )
}
