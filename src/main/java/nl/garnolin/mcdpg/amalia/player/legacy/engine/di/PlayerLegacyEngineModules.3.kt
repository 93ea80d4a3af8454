package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // The engine module instance must have been registered with the registry beforehand
    single<AmaliaPlayerLegacyEngineModule> {
        // The registry lookup is keyed by this class, and the result is cast to it, so a module
        // registered under this key must be this type or resolution fails with a
        // ClassCastException.
        val moduleTypeClass = AmaliaPlayerLegacyEngineModule::class
        (get<AmaliaModuleRegistry>().get(moduleTypeClass)
            ?: error("No module registered for $moduleTypeClass")) as AmaliaPlayerLegacyEngineModule
    }
}

private val coreModule = coreModuleDeclaration

private val callModule = callModuleDeclaration

private val resolversModule = resolversModuleDeclaration

private val factoriesModule = factoriesModuleDeclaration

private val preparersModule = preparersModuleDeclaration

private val monitoringModule = monitoringModuleDeclaration

/**
 * Koin merges all listed modules into one graph, so list order does not decide resolution order;
 * definitions resolve lazily when first requested.
 */
internal val playerLegacyEngineModules: List<Module> = listOf(
    amaliaModule,
    monitoringModule,
    coreModule,
    callModule,
    factoriesModule,
    preparersModule,
    resolversModule,
)
