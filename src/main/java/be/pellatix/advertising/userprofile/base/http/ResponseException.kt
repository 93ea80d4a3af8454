package be.pellatix.advertising.userprofile.base.http

/**
 * The status code is kept separately; the message may be null.
 */
data class ResponseException(val code: Int, override val message: String?): Exception(message)
