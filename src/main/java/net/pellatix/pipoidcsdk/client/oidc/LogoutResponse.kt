/*
 * Result of a logout: an empty Success, or a Failure with a message and an optional exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

sealed class LogoutResponse {
    @JsonClass(generateAdapter = true)
    class Success : LogoutResponse()

    sealed class Failure(val message: String, open val exception: Exception?) : LogoutResponse() {
        /**
         * NetworkFailure narrows the exception to non-null and uses a fixed message.
         */
        class NetworkFailure(override val exception: Exception) : Failure("Network connection failure", exception)

        class UnknownException(message: String, exception: Exception?) : Failure(message, exception)
    }
}
