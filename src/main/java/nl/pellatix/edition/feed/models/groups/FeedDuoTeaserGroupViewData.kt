package nl.pellatix.edition.feed.models.groups

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

/**
 * Either side may be null, so a duo can render with one or no teaser.
 */
data class FeedDuoTeaserGroupViewData(
    val leftTeaser: TeaserViewData?,
    val rightTeaser: TeaserViewData?
) : FeedTeaserGroupViewData()
