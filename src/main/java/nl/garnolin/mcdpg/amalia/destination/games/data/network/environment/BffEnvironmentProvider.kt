package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule

internal class BffEnvironmentProvider(module: AmaliaDestinationGamesDataModule) {
    /**
     * Both values are read once at construction, so a later change to the module's environment is
     * not seen here.
     */
    val baseUrl = module.bffEnvironment.baseUrl
    val brand = module.bffEnvironment.brand
}
