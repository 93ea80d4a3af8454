package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only sectionId is required; title and urlPath default to null.
 */
@Serializable
internal data class SectionDto(
    val sectionId: String,
    val title: String? = null,
    val urlPath: String? = null,
)
