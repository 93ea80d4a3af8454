/*
 * Result of a code exchange: Success with four tokens, or a Failure with a message and an optional
 * exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

/**
 * Answer of the token endpoint to a code exchange.
 */
sealed class CodeExchangeResponse {
    /**
     * Success is the only subtype here with a generated Moshi adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val userinfoToken: String,
        val idToken: String,
    ) : CodeExchangeResponse()

    sealed class Failure(val message: String, open val exception: Exception?) : CodeExchangeResponse() {
        /**
         * NetworkFailure always carries an exception and a fixed message.
         */
        class NetworkFailure(override val exception: Exception) : Failure("Network connection failure", exception)

        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
