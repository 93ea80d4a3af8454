package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the tracker factory. It expects the config at parameter index 0 and forwards
 * it to the log-event usecase.
 */
internal object GamesDestinationPlayerTrackerFactoryDefinition :
    Function2<Scope, ParametersHolder, GamesDestinationPlayerTracker.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesDestinationPlayerTracker.Factory {
        val config = parameters.elementAt<GamePlayerConfig>(0, GamePlayerConfig::class)
        return GamesDestinationPlayerTracker.Factory(
            config = config,
            eventFactory = scope.get(),
            logEventUsecase = scope.get(
                parameters = ReportLogEventParameters(config)
            ),
            ioDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            dispatcher = scope.get(),
        )
    }
}
