@file:JvmName("FeedSectionViewDataKt")

package nl.pellatix.edition.feed.models.sections

import nl.pellatix.edition.feature.component.model.SectionHeaderViewData

/**
 * Only id, name, subtitle, fontStyle and trackingViewData reach the header; tiles and paging
 * fields are dropped.
 */
fun FeedSectionViewData.toSectionHeaderViewData(): SectionHeaderViewData =
    SectionHeaderViewData(
        id,
        name,
        subtitle,
        fontStyle,
        trackingViewData
    )
