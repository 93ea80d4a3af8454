package nl.pellatix.edition.feed.data

import nl.pellatix.edition.feed.data.remote.HomeSectionFeedDto
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.teasers.data.converters.toModel
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import nl.pellatix.edition.teasers.data.toModel as toListModel

/**
 * List feeds get fixed tracking data with a null first field, 1 and 0.
 */
fun ListTeaserDto.toModel(): HomeListFeedModel =
    HomeListFeedModel(toListModel(TrackingData(null, 1, 0)))

/**
 * Each section is mapped with its list index, so section order from the response decides that
 * index.
 */
fun HomeSectionFeedDto.toModel(): HomeSectionFeedModel = HomeSectionFeedModel(
    sections.mapIndexed { index, section ->
        section.toModel(index)
    },
    advertisementConfigJson
)
