package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

/**
 * Sealed, so every environment is listed here; each subclass fixes its own baseUrl and passes the
 * brand through.
 */
sealed class AmaliaGamesDestinationBffEnvironment(val baseUrl: String, private val baseBrand: String) {
    abstract val brand: String

    data class Production(override val brand: String) : AmaliaGamesDestinationBffEnvironment(
        baseUrl = "https://entertainment-bff.api.example",
        baseBrand = brand,
    )
}
