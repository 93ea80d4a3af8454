package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Supplies the shared properties put on every event.
 */
interface GamesDestinationDefaultPropertiesProvider {
    fun provide(): GamesDestinationDefaultProperties
}
