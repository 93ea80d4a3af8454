@file:JvmName("DigitalPaperSectionViewDataKt")

package nl.pellatix.edition.feature.edition.digitalpaper.model

import nl.pellatix.edition.feature.component.model.SectionHeaderViewData

/**
 * The header id is always an empty string; title and tracking data come from the section.
 */
fun DigitalPaperSectionViewData.toSectionHeaderViewData(): SectionHeaderViewData = SectionHeaderViewData(
    id = "",
    name = title,
    trackingViewData = trackingViewData
)
