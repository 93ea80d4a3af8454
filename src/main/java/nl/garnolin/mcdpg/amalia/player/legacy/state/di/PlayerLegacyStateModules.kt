package nl.garnolin.mcdpg.amalia.player.legacy.state.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.history.HistoryItemMapper
import org.koin.dsl.module

/**
 * Contains the general data in a module form.
 */
private val amaliaModule = module {
    // Resolves the registered singleton through the registry, so the module must be registered
    // before this definition is first requested.
    single {
        // A null result means the module was never registered, which fails fast with an
        // IllegalStateException.
        val module = get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyStateModule::class)
        checkNotNull(module) {
            "No module registered for ${AmaliaPlayerLegacyStateModule::class}"
        } as AmaliaPlayerLegacyStateModule
    }
}

/**
 * Contains the util instances a module form.
 */
private val utilModule = module {
    // A factory, so every injection receives a new mapper; it holds no state, so sharing would
    // also work.
    factory { HistoryItemMapper() }
}

/**
 * Contains all the data module in a list.
 */
val playerLegacyStateModules = listOf(
    amaliaModule,
    utilModule
)
