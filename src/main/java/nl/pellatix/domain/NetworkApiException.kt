package nl.pellatix.domain

import okhttp3.Headers
import retrofit2.Response

/**
 * Errors raised by the network API layer.
 */
sealed class NetworkApiException(override val cause: Throwable? = null) : Exception() {

    object NoResponseException : NetworkApiException()

    class UnknownNetworkApiException(
        cause: Throwable?,
    ) : NetworkApiException(cause)

    class TimeoutException(
        cause: Throwable?,
    ) : NetworkApiException(cause)

    abstract class UserLoggedOutException : NetworkApiException()

    // Carries the raw request and response so they end up in the exception message.
    class NetworkApiHttpException(
        val body: String,
        val responseCode: Int = 0,
        private val rawResponse: String = "",
        private val rawRequest: String = "",
        cause: Throwable? = null,
    ) : NetworkApiException(cause) {

        // Override the message, to include the responseCode and body of the response.
        override val message: String =
            "Network error occurred, response code: $responseCode, body: $body" +
                ", request: $rawRequest, response: $rawResponse"

        /**
         * Returns without capturing a stack trace, so these exceptions carry none; the message
         * holds the request and response instead.
         */
        override fun fillInStackTrace(): Throwable {
            return this
        }

        companion object {
            /**
             * Compared against lowercased header names, so every entry must be lowercase.
             */
            private val credentialHeaderNames = setOf(
                "authorization",
                "proxy-authorization",
                "cookie",
                "set-cookie",
            )

            private fun describeHeaders(headers: Headers): String {
                val builder = StringBuilder()
                for (i in 0 until headers.size) {
                    val name = headers.name(i)
                    // Values of credential headers are masked so they never reach the exception
                    // message or logs.
                    val value = if (name.lowercase() in credentialHeaderNames) "██" else headers.value(i)
                    builder.append(name).append(": ").append(value).append('\n')
                }
                return builder.toString()
            }

            private fun rawResponse(response: Response<*>): String {
                // Response headers are listed one per line, each ending with a newline, inside
                // backticks.
                val headers = describeHeaders(response.raw().headers)
                return response.raw().toString() + " headers=`" + headers + "`"
            }

            private fun rawRequest(response: Response<*>): String {
                val request = response.raw().request
                // Uses the request attached to the raw response, so this describes the request as
                // last sent.
                val headers = describeHeaders(response.raw().request.headers)
                return request.toString() + " headers=`" + headers + "`"
            }

            /**
             * Reads the error body, which consumes it; when there is no error body the HTTP status
             * message is used instead.
             */
            fun fromResponse(response: Response<*>) =
                NetworkApiHttpException(
                    body = response.errorBody()?.string() ?: response.message(),
                    responseCode = response.code(),
                    rawResponse = rawResponse(response),
                    rawRequest = rawRequest(response),
                )
        }
    }
}
