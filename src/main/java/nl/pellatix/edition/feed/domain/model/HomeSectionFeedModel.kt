package nl.pellatix.edition.feed.domain.model

import nl.pellatix.edition.teasers.domain.model.sections.Section

/**
 * advertisementConfigJson stays a raw JSON string and may be null.
 */
data class HomeSectionFeedModel(val sections: List<Section>, val advertisementConfigJson: String?) : HomeFeedModel()
