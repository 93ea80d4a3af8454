package net.pellatix.pipoidcsdk.client.oidc

/**
 * Outcome of an authorize call with prompt=none: the code from the callback redirect, or why there
 * is none.
 */
sealed class NoInteractionLoginResponse {
    data class Success(val code: String) : NoInteractionLoginResponse()

    sealed class Failure : NoInteractionLoginResponse() {
        /**
         * The server has no session to log in without interaction.
         */
        class NoSessionException(val errorDescription: String) : Failure()

        class NetworkFailure(val exception: Exception) : Failure()

        class UnknownException(val message: String, val exception: Exception?) : Failure()
    }
}
