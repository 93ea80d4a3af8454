package be.pellatix.tracking.base.http

/**
 * The request could not be made, for example through a network issue.
 */
class RequestException(message: String, cause: Throwable) : Exception(message, cause)
