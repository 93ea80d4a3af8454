package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

/**
 * Every field is non-null, so a classic entry missing any field fails to deserialize rather than
 * yielding partial data.
 */
@Serializable
data class ArchiveClassicPaperDto(
    val coverImageId: String,
    val coverOriginalWidth: Int,
    val coverOriginalHeight: Int,
    val id: String,
    val type: String
)
