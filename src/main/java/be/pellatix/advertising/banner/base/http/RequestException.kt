package be.pellatix.advertising.banner.base.http

/**
 * Thrown when a request could not be made or got no response.
 */
data class RequestException(override val message: String, override val cause: Exception) : Exception(message, cause)
