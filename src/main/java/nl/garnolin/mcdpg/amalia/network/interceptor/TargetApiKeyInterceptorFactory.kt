package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule

/**
 * Creates a new [TargetApiKeyInterceptor] for each client.
 */
class TargetApiKeyInterceptorFactory(private val module: AmaliaNetworkModule) {
    fun create(): TargetApiKeyInterceptor = TargetApiKeyInterceptor(module)
}
