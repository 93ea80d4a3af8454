/*
 * Success has no refresh token; it keeps the access and userinfo tokens with their parsed claims.
 * Failures separate a missing session, network errors, a failed token exchange and other errors.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * Outcome of a login without user interaction, including its code exchange.
 */
internal sealed interface NonInteractiveLoginResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : NonInteractiveLoginResult

    sealed class Failure(val message: String, open val exception: Exception?) : NonInteractiveLoginResult {
        /**
         * Always built with a null exception; only the message explains it.
         */
        class NoSessionException(message: String) : Failure(message, null)

        class NetworkFailure(override val exception: Exception) : Failure("Network connection failure", exception)

        /**
         * The exception may be null.
         */
        class TokenExchangeFailedException(message: String, exception: Exception?) : Failure(message, exception)

        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
