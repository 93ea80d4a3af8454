/*
 * The source brand from the API; logoUrl and trackingId may be left out of the json.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class SourceBrandDto(
    val id: String,
    val logoUrl: String? = null,
    val displayName: String,
    val trackingId: String? = null,
)
