package nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only cnvInfo may be null; the other fields have no defaults, so decoding requires them.
 */
@Serializable
data class EditionDto(
    val editionDate: String,
    val editionName: String,
    val editionDescription: String,
    val trackingInfo: EditionTrackingInfoDto,
    val root: String,
    val id: String,
    val version: Long,
    val sections: List<EditionSectionDto>,
    val cnvInfo: EditionCnvInfoDto?,
)
