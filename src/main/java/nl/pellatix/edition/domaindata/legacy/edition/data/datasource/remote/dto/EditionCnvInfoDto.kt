package nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * cnv may be null; cnvNavigationText has no default, so decoding requires it.
 */
@Serializable
data class EditionCnvInfoDto(
    val cnv: EditionCnvDto?,
    val cnvNavigationText: String,
)
