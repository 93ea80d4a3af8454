package nl.pellatix.edition.feed.models

import nl.pellatix.edition.feed.models.sections.FeedSectionViewData

/**
 * A null advertisementConfigJson is kept as null rather than replaced with a default.
 */
data class HomeSectionFeedViewData(
    val sections: List<FeedSectionViewData>,
    val advertisementConfigJson: String?
) : HomeFeedViewData()
