package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the player config as its first parameter and passes it on to the debug data usecase it
 * depends on.
 */
internal object ReportExceptionUsecaseDefinition : Function2<Scope, ParametersHolder, ReportGamesDestinationPlayerExceptionUsecase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ReportGamesDestinationPlayerExceptionUsecase {
        val (config: GamePlayerConfig) = holder
        // Forward the player config to the debug data usecase
        val currentGameWebDebugDataUsecase = scope.get<CurrentGameWebDebugDataUsecase>(
            parameters = ReportExceptionUsecaseParametersProvider(config)
        )
        // Resolved without parameters, so this dependency cannot depend on the player config.
        val amaliaGamesDestinationReporting = scope.get<AmaliaGamesDestinationReporting>()
        return ReportGamesDestinationPlayerExceptionUsecase(
            currentGameWebDebugDataUsecase,
            amaliaGamesDestinationReporting
        )
    }
}
