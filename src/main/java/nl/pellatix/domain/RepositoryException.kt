package nl.pellatix.domain

/**
 * Errors handed from the repository layer to the layers above it.
 */
sealed class RepositoryException private constructor(
    cause: Exception?,
) : Exception(cause) {

    // any other network error
    class Network(override val cause: NetworkApiException) : RepositoryException(cause)

    // payment required (HTTP 402)
    class PaymentRequired(
        private val body: String,
        override val cause: NetworkApiException.NetworkApiHttpException,
    ) : RepositoryException(cause)

    // timeout
    class ResourceNotAvailable(
        override val cause: NetworkApiException.TimeoutException,
    ) : RepositoryException(cause)

    class UnexpectedResponse(
        override val cause: NetworkApiException.NetworkApiHttpException,
    ) : RepositoryException(cause) {
        /**
         * Copied from the cause at construction time.
         */
        private val responseCode = this.cause.responseCode
        private val body = this.cause.body

        private companion object
    }

    class UpdateRequired(
        override val cause: NetworkApiException.NetworkApiHttpException,
    ) : RepositoryException(cause)

    class UserLoggedOutException(
        override val cause: NetworkApiException.UserLoggedOutException,
    ) : RepositoryException(cause)

    class Unknown(
        override val cause: Exception?,
    ) : RepositoryException(cause)

    companion object {

        /**
         * Only HTTP errors are split by status code: 402 becomes PaymentRequired, 440 becomes
         * UpdateRequired, and any other code, including the default 0, becomes UnexpectedResponse.
         */
        private fun ofNetworkApiException(
            e: NetworkApiException,
        ): RepositoryException = when (e) {
            is NetworkApiException.NetworkApiHttpException -> when (e.responseCode) {
                402 -> PaymentRequired(e.body, e)
                // 440 is not a standard HTTP status; here it is the signal that an update is
                // required.
                440 -> UpdateRequired(e)
                else -> UnexpectedResponse(e)
            }
            is NetworkApiException.TimeoutException -> ResourceNotAvailable(e)
            is NetworkApiException.UserLoggedOutException -> UserLoggedOutException(e)
            else -> Network(e)
        }

        /**
         * Creates an instance containing the cause of the exception.
         */
        fun of(e: Exception): RepositoryException {
            // An existing RepositoryException is returned as is, so wrapping never nests; any
            // non-network exception becomes Unknown.
            return when (e) {
                is RepositoryException -> e
                is NetworkApiException -> ofNetworkApiException(e)
                else -> Unknown(e)
            }
        }
    }
}
