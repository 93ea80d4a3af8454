package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Like the exception usecase definition, requires the player config as its first parameter and
 * forwards it to the debug data usecase.
 */
internal object ReportLogEventUsecaseDefinition : Function2<Scope, ParametersHolder, ReportGamesDestinationPlayerLogEventUsecase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ReportGamesDestinationPlayerLogEventUsecase {
        val (config: GamePlayerConfig) = holder
        // The forwarded config keeps the debug data tied to the same player as this log event
        // usecase.
        val currentGameWebDebugDataUsecase = scope.get<CurrentGameWebDebugDataUsecase>(
            parameters = ReportLogEventUsecaseParametersProvider(config)
        )
        val amaliaGamesDestinationReporting = scope.get<AmaliaGamesDestinationReporting>()
        return ReportGamesDestinationPlayerLogEventUsecase(
            currentGameWebDebugDataUsecase,
            amaliaGamesDestinationReporting
        )
    }
}
