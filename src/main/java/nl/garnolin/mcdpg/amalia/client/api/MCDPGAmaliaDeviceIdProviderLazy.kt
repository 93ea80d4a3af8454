package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** Initializer resolving [MCDPGAmaliaDeviceIdProvider] from the Amalia Koin context. */
internal object MCDPGAmaliaDeviceIdProviderLazy : () -> MCDPGAmaliaDeviceIdProvider {
    /**
     * Resolves on each invocation; fails via requireKoin if the Amalia Koin context was not
     * started.
     */
    override fun invoke(): MCDPGAmaliaDeviceIdProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGAmaliaDeviceIdProvider>()
}
