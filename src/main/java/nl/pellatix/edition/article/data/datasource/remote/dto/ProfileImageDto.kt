package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Even when an image object is present, its url may be null.
 */
@Serializable
internal data class ProfileImageDto(
    val url: String?,
)
