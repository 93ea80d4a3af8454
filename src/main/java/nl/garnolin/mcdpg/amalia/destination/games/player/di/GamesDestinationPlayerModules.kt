package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Resolves the player module instance that was registered with the Amalia module registry
private val amaliaModule: Module = module {
    single<AmaliaDestinationGamesPlayerModule> {
        // Fails at resolution with an IllegalStateException if the registry has no entry for this
        // class; the cast then narrows the registry's result to the module type.
        checkNotNull(get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesPlayerModule::class)) {
            "No module registered for ${AmaliaDestinationGamesPlayerModule::class}"
        } as AmaliaDestinationGamesPlayerModule
    }
}

/**
 * Factories build a new instance on every request, so each player config gets its own usecases
 * rather than one shared across players.
 */
private val dataModule: Module = module {
    // factoryOf resolves each constructor parameter from the Koin graph, so every dependency of
    // these classes must be declared in this module or another loaded one. Otherwise the first
    // resolution fails at runtime.
    factoryOf(::GameDeviceIdProvider)
    factoryOf(::AmaliaGameConfigFactory)

    factoryOf(::GameStatusDataConverter)
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationProgressConverter)

    factoryOf(::GameConfigLogConverter)
    factoryOf(::ScreenStuckPayloadConverter)
    // Use cases take their parameters at resolution time.
    factory(definition = ExceptionFactoryDefinition)
    factory(definition = CurrentGameWebDebugDataDefinition)
    factory(definition = ReportExceptionUsecaseDefinition)
    factory(definition = ReportLogEventUsecaseDefinition)
    factory(definition = ReportScreenStuckUsecaseDefinition)
}

private val viewModule: Module = module(moduleDeclaration = GamesDestinationPlayerViewModule)

/**
 * Callers load this list into Koin; each definition here resolves its other dependencies from
 * whatever modules are loaded alongside it.
 */
val gamesDestinationPlayerModules: List<Module> = listOf(
    amaliaModule,
    dataModule,
    viewModule
)
