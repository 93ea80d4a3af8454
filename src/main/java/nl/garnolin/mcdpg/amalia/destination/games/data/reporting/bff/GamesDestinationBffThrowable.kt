package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

/**
 * Describes a reported throwable for the BFF log, as its class name and message.
 */
class GamesDestinationBffThrowable(private val throwable: Throwable) {
    override fun toString(): String = throwable.toString()
}
