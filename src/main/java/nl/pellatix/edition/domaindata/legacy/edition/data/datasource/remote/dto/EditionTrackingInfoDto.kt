package nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Both fields are required. trackingDate stays as raw text and is not parsed here.
 */
@Serializable
data class EditionTrackingInfoDto(
    val editionTrackingId: String,
    val trackingDate: String
)
