package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException

/**
 * Outcome of a login attempt; tokens and userinfo on Success are private, so callers can only
 * branch on the result type.
 */
sealed interface LoginResult {
    data class Success(
        private val accessToken: String,
        private val userinfoToken: String,
        private val userinfo: Userinfo
    ) : LoginResult
    /**
     * Each subclass fixes its own OidcErrorCode; only message is public, while errorCode and
     * exception stay private.
     */
    sealed class Failure(private val errorCode: OidcErrorCode, message: String, private val exception: Exception?) :
        LoginResult {
            val message: String = message

        class ExternalUrlException(exception: Exception) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, "Error in opening external url out of the loginWebView", exception)

        class LoginCanceled : Failure(OidcErrorCode.LOGIN_CANCELED, "User canceled the login", null)

        /**
         * The given message is appended to a fixed prefix, so callers should pass only the detail.
         */
        class LoginRequired(message: String) :
            Failure(OidcErrorCode.NOT_LOGGED_IN, "User has no existing session and login was nonInteractive: $message", null)

        class NetworkFailure(exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        class NoCustomTabOrWebViewException(exception: MissingWebViewPackageException) :
            Failure(OidcErrorCode.NO_WEB_VIEW_INSTALLED, "No custom tab or webview is present for login", exception)

        class NoInternet : Failure(OidcErrorCode.NO_INTERNET, "No internet", null)

        class NoRegistrationAllowed :
            Failure(OidcErrorCode.ACCOUNT_REGISTRATION_NOT_ALLOWED, "Account registration is not allowed for your clientId", null)

        /**
         * exception may be null when the exchange failed without a thrown error.
         */
        class TokenExchangeFailedException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.TOKEN_EXCHANGE_FAILED, "Failed to exchange code for token: $message", exception)

        /**
         * Unlike the other failures, the message is used as given, with no prefix.
         */
        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }
}
