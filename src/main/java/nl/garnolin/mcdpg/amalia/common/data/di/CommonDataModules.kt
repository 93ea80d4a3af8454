package nl.garnolin.mcdpg.amalia.common.data.di

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigApi
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaCommonDataModule> {
            // The registry lookup runs on first resolution, not at module load; an unregistered
            // module fails only then, with an IllegalStateException from error().
            val module: AmaliaModule = get<AmaliaModuleRegistry>().get(AmaliaCommonDataModule::class)
                ?: error("No module registered for ${AmaliaCommonDataModule::class}")
            // The registry returns the AmaliaModule type, so the cast is needed; a registered
            // instance of another class throws ClassCastException here.
            module as AmaliaCommonDataModule
        }
    }

private val deviceIdModule =
    module {
        factory { AmaliaDeviceIdGenerator() }
        // The provider is a single so every caller shares one instance, while the generator is a
        // factory and gets a new instance per resolution.
        single { AmaliaDeviceIdProvider(cache = get(), deviceIdGenerator = get()) }
    }

private val config =
    module {
        factory {
            AmaliaConfigApi(
                mcWorldHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            )
        }
        single { AmaliaConfigStore(cache = get()) }
        // The fetcher is a single, so the store, api and dispatcher it receives are fixed at first
        // resolution.
        single {
            AmaliaConfigFetcher(
                ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                amaliaConfigStore = get(),
                api = get(),
                monitor = get(),
            )
        }
    }

public val commonDataModules: List<Module> =
    listOf(
        amaliaModule,
        deviceIdModule,
        config,
    )
