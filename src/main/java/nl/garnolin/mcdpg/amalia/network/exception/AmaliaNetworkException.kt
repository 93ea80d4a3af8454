package nl.garnolin.mcdpg.amalia.network.exception

/**
 * A request to a backend failed.
 */
sealed class AmaliaNetworkException(message: String) : Exception(message) {

    /**
     * The backend could not be reached.
     */
    object NetworkError : AmaliaNetworkException("Network error")

    /**
     * The backend answered with status [errorCode]; [message] holds the response body.
     */
    class HttpError(val errorCode: Int, override val message: String) : AmaliaNetworkException(message)
}
