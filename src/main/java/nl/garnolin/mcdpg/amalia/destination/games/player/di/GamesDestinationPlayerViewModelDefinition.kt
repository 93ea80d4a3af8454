package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the player view model. Shared dependencies come straight from the scope,
 * while the factory-style ones receive the caller's config so they act on the same game.
 */
internal object GamesDestinationPlayerViewModelDefinition :
    Function2<Scope, ParametersHolder, GamesDestinationPlayerViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesDestinationPlayerViewModel {
        // The caller must pass the config as the first parameter; elementAt fails if it is missing
        // or of another type.
        val config = parameters.elementAt<GamePlayerConfig>(0, GamePlayerConfig::class)
        return GamesDestinationPlayerViewModel(
            config = config,
            // Shared dependencies
            repository = scope.get(),
            gameConfigFactory = scope.get(),
            markRecentlyPlayedGameUsecase = scope.get(),
            updateGamePlayerStateUsecase = scope.get(),
            clearGamePlayerStateUsecase = scope.get(),
            feedbackRequestStateUsecase = scope.get(),
            gamePublicationResultRepository = scope.get(),
            gamePublicationResultConverter = scope.get(),
            gamePublicationProgressRepository = scope.get(),
            gamePublicationProgressConverter = scope.get(),
            // Factories
            reportScreenStuckUsecase = scope.get(
                parameters = ReportScreenStuckParameters(config)
            ),
            trackerFactory = scope.get(
                parameters = TrackerFactoryParameters(config)
            ),
            reportExceptionUsecase = scope.get(
                parameters = ReportExceptionParameters(config)
            ),
            exceptionFactory = scope.get(
                parameters = ExceptionFactoryParameters(config)
            ),
            // Dispatchers
            ioDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}
