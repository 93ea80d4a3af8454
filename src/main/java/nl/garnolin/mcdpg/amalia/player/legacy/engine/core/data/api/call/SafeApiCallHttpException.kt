package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call

/**
 * httpStatusCode stays null when the failure came from an exception rather than an HTTP response.
 */
class SafeApiCallHttpException(val httpStatusCode: Int? = null) : Exception()
