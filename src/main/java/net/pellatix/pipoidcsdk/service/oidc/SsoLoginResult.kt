package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * Result model to represent a successful or failed login attempt.
 */
public sealed interface SsoLoginResult : Serializable {

    /**
     * A success with the obtained tokens and the user info.
     */
    public data class Success(
        private val accessToken: String,
        private val userinfoToken: String,
        private val userinfo: Userinfo,
    ) : SsoLoginResult

    /**
     * The user canceled.
     */
    public data object CanceledByUser : SsoLoginResult

    /**
     * Tells the caller to begin a fresh login rather than reporting success or failure.
     */
    public data object StartNewLogin : SsoLoginResult

    /**
     * A failure with explanation.
     */
    public sealed class Failure(
        private val errorCode: OidcErrorCode,
        private val message: String,
        private val exception: Exception?,
    ) : SsoLoginResult {
        public class NetworkFailure(exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception,
        )

        public class TokenExchangeFailedException(message: String, exception: Exception?) : Failure(
            errorCode = OidcErrorCode.TOKEN_EXCHANGE_FAILED,
            message = "Failed to exchange code for token: $message",
            exception = exception,
        )

        /**
         * Carries no exception because the absence of a session is reported, not thrown.
         */
        public class NoSessionException(message: String) : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = message,
            exception = null,
        )

        public class UnknownException(message: String, exception: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception,
        )
    }
}
