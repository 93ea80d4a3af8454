/*
 * Success carries all three tokens and the parsed userinfo. Failures split into a network error
 * with its cause and an unknown error whose exception may be null.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * Outcome of exchanging an authorization code for tokens.
 */
internal sealed interface CodeExchangeResult {
    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : CodeExchangeResult

    sealed class Failure(val message: String, open val exception: Exception?) : CodeExchangeResult {
        /**
         * Overrides exception as non-null, so the cause is always present.
         */
        class NetworkFailure(override val exception: Exception) : Failure("Network connection failure", exception)

        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
