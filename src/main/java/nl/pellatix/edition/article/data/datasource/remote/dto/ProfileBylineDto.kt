package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails if firstName, lastName or urlPath is missing or null; image and notificationUrn
 * may be null.
 */
@Serializable
internal data class ProfileBylineDto(
    val firstName: String,
    val lastName: String,
    val image: ProfileImageDto?,
    val urlPath: String,
    val notificationUrn: String?,
)
