package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoded; trackingDate stays unparsed text.
 */
@Serializable
data class DigitalPaperTrackingInfoDto(
    val trackingId: String,
    val trackingDate: String,
)
