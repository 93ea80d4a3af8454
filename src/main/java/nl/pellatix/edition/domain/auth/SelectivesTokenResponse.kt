package nl.pellatix.edition.domain.auth

import com.squareup.moshi.JsonClass

/**
 * The user and token the selectives token endpoint returns.
 */
@JsonClass(generateAdapter = true)
data class SelectivesTokenResponse(
    val userId: String,
    val emailAddress: String?,
    val jwtToken: String,
)
