package nl.pellatix.edition.feed.mapper

import javax.inject.Inject

import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feed.models.sections.FeedSectionViewData
import nl.pellatix.edition.teasers.domain.model.sections.Section

class FeedSectionViewDataMapper @Inject constructor(
    private val feedTileViewDataMapper: FeedTileViewDataMapper,
) {

    /**
     * Recurses into subSections, so nested sections map with the same rules; null tiles or
     * subSections stay null, not empty.
     */
    operator fun invoke(section: Section): FeedSectionViewData = with(section) {
        FeedSectionViewData(
            id = id,
            name = name,
            subtitle = subtitle,
            fontStyle = fontStyle,
            seoKey = seoKey,
            tiles = tiles?.map { feedTileViewDataMapper.invoke(it) },
            subSections = subSections?.map { invoke(it) },
            hasMoreTeasers = hasMoreTeasers,
            lastTeaserNumber = lastTeaserNumber,
            sectionType = sectionType,
            hideHeader = hideHeader,
            trackingViewData = trackingData.toTrackingViewData(),
        )
    }
}
