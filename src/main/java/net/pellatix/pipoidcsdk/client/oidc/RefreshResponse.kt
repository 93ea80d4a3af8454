/*
 * A refresh ends in Success, carrying all three new tokens, or in one Failure subtype. Only
 * Success has a Moshi-generated adapter, so failures are built in code rather than parsed.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

/**
 * Answer of the token endpoint to a refresh; the failures follow the OAuth error codes.
 */
sealed class RefreshResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val refreshToken: String,
    ) : RefreshResponse()

    /**
     * The four OAuth error subtypes pass null as the exception, so code reading exception on a
     * Failure must handle null.
     */
    sealed class Failure(val message: String, open val exception: Exception?) : RefreshResponse() {
        class InvalidGrantException(message: String) : Failure(message, null)

        class InvalidClientException(message: String) : Failure(message, null)

        class UnauthorizedClientException(message: String) : Failure(message, null)

        class InvalidRequestException(message: String) : Failure(message, null)

        /**
         * Overrides exception as non-null, so a matched NetworkFailure gives its cause without a
         * null check.
         */
        class NetworkFailure(override val exception: Exception) : Failure("Network connection failure", exception)

        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
