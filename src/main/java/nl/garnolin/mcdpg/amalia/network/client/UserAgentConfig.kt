package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.plugins.UserAgent

internal object UserAgentConfig : (UserAgent.Config) -> Unit {
    override fun invoke(config: UserAgent.Config) {
        // Every request sends this fixed agent string instead of Ktor's default.
        config.agent = "okhttp/4.11.0"
    }
}
