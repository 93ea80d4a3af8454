package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

/**
 * Result of asking for a usable session.
 */
sealed interface ValidSessionResult {
    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        private val userinfo: Userinfo
    ) : ValidSessionResult

    sealed class Failure(
        private val errorCode: OidcErrorCode,
        private val message: String?,
        private val exception: Exception?
    ) : ValidSessionResult {
        class NotLoggedIn : Failure(OidcErrorCode.NOT_LOGGED_IN, "no valid accessToken found", null)

        /**
         * Network and unknown failures still carry the stored tokens and userinfo, so a caller's
         * existing session data is not lost on a failed refresh.
         */
        data class NetworkFailure(
            private val accessToken: String,
            private val userinfoToken: String,
            private val userinfo: Userinfo,
            private val exception: Exception?
        ) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        data class UnknownException(
            private val accessToken: String,
            private val userinfoToken: String,
            private val userinfo: Userinfo,
            private val message: String?,
            private val exception: Exception?
        ) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }
}
