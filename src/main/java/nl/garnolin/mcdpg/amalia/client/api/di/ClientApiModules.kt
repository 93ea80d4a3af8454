package nl.garnolin.mcdpg.amalia.client.api.di

import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaVideoPlayerPool

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection modules for the Client API.
 */
private val clientModule =
    module {
        // Singletons, so every consumer shares one instance; each constructor dependency must also
        // be registered in Koin.
        single<MCDPGAmaliaDeviceIdProvider> { MCDPGAmaliaDeviceIdProvider(get()) }
        single<MCDPGAmaliaVideoPlayerPool> { MCDPGAmaliaVideoPlayerPool(get()) }
    }

val clientApiModules: List<Module> =
    listOf(
        clientModule,
    )
