package nl.pellatix.edition.domaindata.edition.data.datasource.dto

import kotlinx.serialization.Serializable

/**
 * Only the id is read; it becomes the model's digital paper id.
 */
@Serializable
data class ArchiveDigitalPaperDto(
    val id: String
)
