package nl.pellatix.edition.feed.mapper

import javax.inject.Inject

import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewDataMapper
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup

class FeedListTeaserGroupViewDataMapper @Inject constructor(
    private val itemMapper: ListTeaserItemViewDataMapper,
) {

    /**
     * A null teaser list stays null rather than becoming empty, so callers can tell absent from
     * empty; tracking data is always converted.
     */
    fun invoke(model: ListTeaserGroup): FeedListTeaserGroupViewData = FeedListTeaserGroupViewData(
        title = model.title,
        listKey = model.listKey,
        listTeaserStyle = model.listTeaserStyle,
        listTeaserType = model.listTeaserType,
        teasers = model.teasers?.let(itemMapper::toViewData),
        trackingData = model.trackingData.toTrackingViewData(),
    )
}
