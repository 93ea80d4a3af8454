package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

/**
 * Wraps a throwable reported by the games destination, so Crashlytics groups these reports apart.
 */
class GamesDestinationCrashlyticsThrowable(cause: Throwable) : Exception(cause.message, cause)
