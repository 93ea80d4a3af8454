package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

public sealed interface RefreshResult {

    public data class Success(
        val accessToken: String,
        val userinfoToken: String,
    ) : RefreshResult

    /**
     * Message and exception are public here, unlike the logout failure, so callers can log the
     * cause; the error code stays private.
     */
    public sealed class Failure(
        private val errorCode: OidcErrorCode,
        public val message: String,
        public open val exception: Exception?,
    ) : RefreshResult {

        /**
         * Carries no exception; the server's reason is only folded into the message text.
         */
        public class InvalidGrantException(message: String) : Failure(
            errorCode = OidcErrorCode.INVALID_GRANT,
            message = "Failed token call due to invalid_grant: $message",
            exception = null,
        )

        /**
         * Overrides the exception as non-null, since a network failure always has a cause.
         */
        public class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception,
        )

        public class UnknownException(message: String, exception: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception,
        )
    }
}
