package nl.pellatix.edition.feature.component.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData

/**
 * Holds what a section header needs to render. Only id, name and trackingViewData are public;
 * subtitle and fontStyle are reachable only through equality, hashing and copy.
 */
data class SectionHeaderViewData(
    val id: String,
    val name: String?,
    private val subtitle: String? = null,
    private val fontStyle: String? = null,
    val trackingViewData: TeaserTrackingViewData,
)
