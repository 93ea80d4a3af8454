package nl.pellatix.edition.feature.edition.digitalpaper.model

import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperTrackingInfo

/**
 * Sections keep the order of the domain paper.
 */
data class DigitalPaperViewData(
    val name: String,
    val trackingInfo: DigitalPaperTrackingInfo,
    val id: String,
    val sections: List<DigitalPaperSectionViewData>
)
