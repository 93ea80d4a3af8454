package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails when digital or date is absent; title and classic may be null.
 */
@Serializable
data class ArchivePaperDto(
    val digital: ArchiveDigitalPaperDto,
    val title: String?,
    val date: String,
    val classic: ArchiveClassicPaperDto?,
)
