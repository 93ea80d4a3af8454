package nl.garnolin.mcdpg.amalia.player.compat.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPoolDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
    // Resolves the instance held by the registry; fails at first resolution if the module was
    // never registered.
    single { get<AmaliaModuleRegistry>().get(AmaliaPlayerCompatModule::class) as AmaliaPlayerCompatModule? ?: error("No module registered for ${AmaliaPlayerCompatModule::class}") }
}

private val playerModule = module(createdAtStart = false) {
    // Factory, so each injection gets a new delegate factory wrapping the legacy factory.
    factory { PlayerManagerDelegateLegacy.Factory(get<PlayerManagerLegacy.Factory>()) }
}

private val playerPoolModule = module(createdAtStart = false) {
    // Single, so the pool delegate and its legacy pool are shared across all injections.
    single { PlayerManagerPoolDelegateLegacy(get<PlayerManagerPoolLegacy>(), get<PlayerManagerMapper>()) }
    single { PlayerManagerPool(get<PlayerManagerPoolDelegateLegacy>()) }
}

private val mapperModule = module(createdAtStart = false) {
    factory { PlayerManagerMapper() }
}

/**
 * Modules are not created at start; each definition is built on first lookup.
 */
public val playerCompatModules: List<Module> = listOf(amaliaModule, playerModule, playerPoolModule, mapperModule)
