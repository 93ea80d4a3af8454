package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.GameCache
import nl.garnolin.mcdpg.amalia.game.data.domain.GameMapper
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.client.GameHttpClientProvider
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Fails at first resolution, not at startup, when no AmaliaGameDataModule was registered
        // in the registry.
        val module = get<AmaliaModuleRegistry>().get(AmaliaGameDataModule::class)
            ?: error("No module registered for ${AmaliaGameDataModule::class}")
        module as AmaliaGameDataModule
    }
}

private val utilModule = module {
    single { LegacyGameDeviceIdProvider(get(), get(), get()) }
}

private val networkModule = module {
    // A new interceptor per resolution; the provider receives its own instance.
    factory { MyChannelsGamesHeaderInterceptor(get(), get()) }
    factory {
        GameHttpClientProvider(
            httpClientFactory = get(),
            json = get(AmaliaKoinQualifierNetwork.apiLenientJson),
            brandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
            myChannelsGamesHeaderInterceptor = get<MyChannelsGamesHeaderInterceptor>(),
            environmentProvider = get(),
            sdkSettings = get(),
        )
    }
    // Scoped as single, so the GameHttpClientProvider factory runs once for this qualifier and
    // every LegacyGameApi shares the same client; resolving the provider directly would build a
    // new one each time.
    single(AmaliaKoinQualifierGameData.mcGamesHttpClient) { get<GameHttpClientProvider>().httpClient }
    factory { LegacyGameApi(get(AmaliaKoinQualifierGameData.mcGamesHttpClient)) }
}

private val domainModule = module {
    // Kept single so every repository instance, itself a fresh factory, sees the same cached
    // games.
    single { GameCache() }
    factory { GameMapper() }
    factory { AmaliaLegacyGameRepository(get(), get(), get()) }
}

/**
 * Koin loads these together; order only matters for duplicate definitions.
 */
val gameDataModules = listOf(amaliaModule, utilModule, networkModule, domainModule)
