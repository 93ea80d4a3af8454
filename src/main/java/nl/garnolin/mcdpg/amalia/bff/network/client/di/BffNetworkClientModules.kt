package nl.garnolin.mcdpg.amalia.bff.network.client.di

import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaBffNetworkClientModule> {
        // The registry lookup runs lazily on first injection, so a missing registration fails
        // there with an IllegalStateException rather than at Koin startup.
        val module: AmaliaModule = get<AmaliaModuleRegistry>().get(AmaliaBffNetworkClientModule::class)
            ?: error("No module registered for ${AmaliaBffNetworkClientModule::class}")
        // Unchecked cast: a registry entry of another type under this key throws
        // ClassCastException.
        module as AmaliaBffNetworkClientModule
    }
}

private val serializerModule = module {
    // Single, so every client shares one JSON provider.
    single { AmaliaBffNetworkClientJsonProvider() }
}
private val clientModule = module {
    factory { AmaliaBffResponseHttpErrorConverter(get()) }
    factory { AmaliaBffResponseHttpErrorTypedConverter(get()) }
    // Factory scope builds a new client factory per injection; the explicit type on the last
    // argument picks the untyped error converter over the typed one.
    factory {
        AmaliaBffHttpClientFactory(
            get(),
            get(),
            get(),
            get<AmaliaBffResponseHttpErrorConverter>()
        )
    }
}

/**
 * Collection of all Koin [Module]'s for the BFF Network Client module in the Amalia SDK.
 */
val bffNetworkClient: List<Module> = listOf(
    amaliaModule,
    serializerModule,
    clientModule
)
