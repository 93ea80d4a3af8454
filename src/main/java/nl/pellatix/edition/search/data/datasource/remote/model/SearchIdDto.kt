package nl.pellatix.edition.search.data.datasource.remote.model

import kotlinx.serialization.Serializable

/**
 * Defaults let a response omit any field; an absent type or value decodes as an empty string.
 */
@Serializable
data class SearchIdDto(
    val type: String = "",
    val subType: String? = null,
    val value: String = ""
)
