package nl.pellatix.edition.feed.models.groups

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserType

/**
 * A null teasers list and an empty list are different values. Style, type and tracking data are
 * always required, while title and listKey may be absent.
 */
data class FeedListTeaserGroupViewData(
    val title: String?,
    val listKey: String?,
    val listTeaserStyle: ListTeaserStyle,
    val listTeaserType: ListTeaserType,
    val teasers: List<ListTeaserItemViewData>?,
    val trackingData: TeaserTrackingViewData
) : FeedTeaserGroupViewData()
