package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

public sealed interface TokensResult {

    public data class Success(
        val accessToken: String,
        val userinfoToken: String,
    ) : TokensResult

    public sealed class Failure(
        private val errorCode: OidcErrorCode,
        public val message: String,
        public open val exception: Exception?,
    ) : TokensResult {

        /**
         * Still carries the current tokens, so callers can keep using them when refreshing could
         * not reach the network.
         */
        public class NetworkFailure(
            val accessToken: String,
            val userinfoToken: String,
            override val exception: Exception,
        ) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception,
        )

        /**
         * The only failure without tokens; the user must log in again.
         */
        public class NoValidTokens : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = "No valid tokens present. Login required.",
            exception = null,
        )

        /**
         * Like the network failure, it hands back the existing tokens alongside the error.
         */
        public class UnknownException(
            val accessToken: String,
            val userinfoToken: String,
            message: String,
            exception: Exception?,
        ) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception,
        )
    }
}
