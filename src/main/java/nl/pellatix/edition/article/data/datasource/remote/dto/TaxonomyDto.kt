package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * A payload without a section field still decodes, with section null.
 */
@Serializable
internal data class TaxonomyDto(
    val section: SectionDto? = null
)
