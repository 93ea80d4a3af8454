package be.pellatix.advertising.banner.base.http

/**
 * Thrown when the server answers with a status other than 2xx; message holds the response body.
 */
data class ResponseException(val code: Int, override val message: String?) : Exception(message)
