package be.pellatix.tracking.base.http

/**
 * The server answered with a status outside 2xx; the body text is kept.
 */
class ResponseException(val code: Int, val body: String?) : Exception("HTTP $code: $body")
