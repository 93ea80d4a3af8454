package nl.pellatix.edition.feed.mapper

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData

class HomeSectionFeedViewDataMapper @Inject constructor(
    private val feedSectionViewDataMapper: FeedSectionViewDataMapper
) {

    /**
     * Sections keep their source order, one view item per section. The advertisement config is
     * passed through as a raw string without being parsed here.
     */
    operator fun invoke(
        feedSectionFeed: HomeSectionFeedModel
    ): HomeSectionFeedViewData =
        HomeSectionFeedViewData(
            sections = feedSectionFeed.sections.map { section ->
                feedSectionViewDataMapper(section)
            },
            advertisementConfigJson = feedSectionFeed.advertisementConfigJson
        )
}
