package nl.garnolin.mcdpg.amalia.network.environment

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment

/**
 * Gives the base urls of the backends for the environments chosen in [module]: the api
 * environment for the content backends, the ads environment for advertising.
 */
class EnvironmentProvider(private val module: AmaliaNetworkModule) {

    /**
     * The base url of the text to speech backend.
     */
    val tts: String
        get() = byApiEnvironment("https://tts.api.example", "https://tts-acc.api.example")

    fun getMcWorld(): String = byApiEnvironment("https://mcworld.api.example", "https://mcworld-acc.api.example")

    fun getMcGames(): String = byApiEnvironment("https://mcgames.api.example", "https://mcgames-acc.api.example")

    fun getOmny(): String = byApiEnvironment("https://omny.api.example", "https://omny-acc.api.example")

    fun getAdvertising(): String = when (module.adsEnvironment) {
        AmaliaEnvironment.Production -> "https://target.api.example"
        AmaliaEnvironment.Acceptance -> "https://target-acc.api.example"
    }

    private fun byApiEnvironment(production: String, acceptance: String): String = when (module.apiEnvironment) {
        AmaliaEnvironment.Production -> production
        AmaliaEnvironment.Acceptance -> acceptance
    }
}
