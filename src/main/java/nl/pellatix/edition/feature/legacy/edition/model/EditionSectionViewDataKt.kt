package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.feature.component.model.SectionHeaderViewData

/**
 * Builds a section header with an empty first argument and this section's title, passing tracking
 * through unchanged.
 */
internal fun EditionSectionViewData.toSectionHeaderViewData(): SectionHeaderViewData =
    SectionHeaderViewData(
        "",
        title,
        trackingViewData = trackingViewData,
    )
