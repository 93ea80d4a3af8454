package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs a GamePlayerConfig as the first injection parameter; resolving without parameters fails at
 * the destructuring below.
 */
internal object ExceptionFactoryDefinition : Function2<Scope, ParametersHolder, GamesDestinationPlayerExceptionFactory> {
    override fun invoke(scope: Scope, holder: ParametersHolder): GamesDestinationPlayerExceptionFactory {
        // The first injection parameter is the player config
        val (config: GamePlayerConfig) = holder
        // Resolves the singleton from amaliaModule, so the player module must be registered before
        // the first exception factory is built.
        val amaliaDestinationGamesPlayerModule = scope.get<AmaliaDestinationGamesPlayerModule>()
        val gameDeviceIdProvider = scope.get<GameDeviceIdProvider>()
        // Constructor argument order must match GamesDestinationPlayerExceptionFactory's
        // parameters.
        return GamesDestinationPlayerExceptionFactory(
            config,
            amaliaDestinationGamesPlayerModule,
            gameDeviceIdProvider
        )
    }
}
