package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

public sealed interface LogoutResult {

    /**
     * Not being logged in counts as a successful logout, so callers need not treat it as an error.
     */
    public sealed class Success : LogoutResult {
        public data object Ok : Success()
        public data object NotLoggedIn : Success()
    }

    public data object CanceledByUser : LogoutResult

    /**
     * Error code, message and exception are private, so callers can only branch on the subtype.
     */
    public sealed class Failure(
        private val errorCode: OidcErrorCode,
        private val message: String,
        private val exception: Exception?,
    ) : LogoutResult {
        public class NetworkFailure(exception: Exception) : Failure(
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
