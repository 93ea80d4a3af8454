package nl.garnolin.mcdpg.amalia.persistence.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaPersistenceModule> {
        // The persistence module is resolved from the registry rather than constructed here, so it
        // must be registered before Koin first resolves it; a missing entry fails at that first
        // lookup.
        get<AmaliaModuleRegistry>().get(
            AmaliaPersistenceModule::class,
        ) ?: throw IllegalStateException(
            "No module registered for ${AmaliaPersistenceModule::class}",
        )
    }
}

private val cacheModule = module {
    // Both cache classes are singletons, so every consumer shares the same cache and data store
    // instance.
    singleOf(::AmaliaCache)
    singleOf(::AmaliaCacheDataStore)
}

val persistenceModules = listOf(amaliaModule, cacheModule)
