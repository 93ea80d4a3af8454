package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * One named event with its typed parameters.
 */
data class GamesDestinationAnalyticsEvent(val eventName: String, val parameters: GamesDestinationAnalyticsEventParams)
