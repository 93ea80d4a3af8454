package nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a response may omit any of them without failing deserialization.
 */
@Serializable
data class EditionCnvDto(
        val id: String?,
        val cnvOpenText: String?,
        val cnvDate: String?,
        val cnvUrl: String?,
        val cnvCoverImageUrl: String?,
)
