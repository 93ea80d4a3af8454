package nl.pellatix.edition.search.data.datasource.remote.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode a hit whose JSON omits any key;
 * missing booleans read as false and a missing id as an empty SearchIdDto.
 */
@Serializable
data class SearchResultHitDto(
    val authors: List<String>? = null,
    val contentType: String? = null,
    val excludeFromReadState: Boolean = false,
    val id: SearchIdDto = SearchIdDto(),
    val imageUrls: Map<String, String>? = null,
    val intro: String? = null,
    val label: String? = null,
    val paidContent: Boolean = false,
    val publishedAt: String? = null,
    val section: String? = null,
    val siteUrl: String? = null,
    val source: String? = null,
    val title: String? = null,
)
