package be.pellatix.advertising.userprofile.base.http

/**
 * The cause is required, so every request failure carries its underlying exception.
 */
data class RequestException(override val message: String, override val cause: Exception): Exception(message, cause)
