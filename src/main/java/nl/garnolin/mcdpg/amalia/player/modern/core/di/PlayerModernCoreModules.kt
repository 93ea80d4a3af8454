package nl.garnolin.mcdpg.amalia.player.modern.core.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolves the instance held by the registry rather than referring to the object directly.
    // Resolution fails with IllegalStateException if the module was never registered.
    single<AmaliaPlayerModernCoreModule> {
        val amaliaModuleRegistry: AmaliaModuleRegistry = get()
        val moduleClass = AmaliaPlayerModernCoreModule::class
        checkNotNull(amaliaModuleRegistry[moduleClass]) {
            "No module registered for $moduleClass"
        } as AmaliaPlayerModernCoreModule
    }
}

private val mapperModule = module {
    // Factories give every get() a new mapper instance. PlayableHistoryMapper takes one
    // dependency, which Koin must already be able to provide.
    factory { PlayableHistoryMapper(get()) }
    factory { AmaliaPlaybackExceptionMapper() }
}

public val playerModernCoreModules: List<Module> = listOf(
    // Amalia
    amaliaModule,
    // Mapper
    mapperModule
)
