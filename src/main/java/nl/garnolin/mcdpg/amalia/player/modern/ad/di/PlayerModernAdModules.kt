package nl.garnolin.mcdpg.amalia.player.modern.ad.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsApi
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsSerializer
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Resolves the module instance registered in AmaliaModuleRegistry, failing fast with an error if
 * none was registered for AmaliaPlayerModernAdModule.
 */
private val amaliaModule: Module =
    module {
        single {
            (
                get<AmaliaModuleRegistry>()
                    .get(AmaliaPlayerModernAdModule::class)
                    ?: error("No module registered for ${AmaliaPlayerModernAdModule::class}")
            ) as AmaliaPlayerModernAdModule
        }
        // A factory, so settings are re-read from the registered module on every injection rather
        // than captured once.
        factory { get<AmaliaPlayerModernAdModule>().settings }
    }

private val networkModule: Module =
    module {
        factory {
            AdSettingsApi(
                sdkSettings = get<AmaliaSdkSettings>(),
                client = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.adHttpClient),
            )
        }
    }

private val settingsModule: Module =
    module {
        factory { AdSettingsSerializer() }

        factory {
            AdSettingsCache(
                clock = Clock.System,
                cache = get<AmaliaCacheDataStore>(),
                serializer = get<AdSettingsSerializer>(),
            )
        }

        // Single, so every consumer shares one provider and the cache and dispatcher it holds;
        // AdSettingsApi and AdSettingsCache are factories and get new instances per resolution.
        single {
            AdSettingsProvider(
                api = get<AdSettingsApi>(),
                cache = get<AdSettingsCache>(),
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
    }

/**
 * Koin resolves definitions lazily, so order within this list does not constrain cross-module
 * dependencies.
 */
val playerModernAdModules: List<Module> =
    listOf(
        amaliaModule,
        networkModule,
        settingsModule,
    )
