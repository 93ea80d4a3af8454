package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * Both fields have no default, so JSON lacking either key fails to decode.
 */
@Serializable
internal data class AuthorBylineDto(
    val profileBylines: List<ProfileBylineDto>,
    val shortDescription: String
)
