package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Requires the player config as the first injection parameter; only the debug data usecase
 * receives it.
 */
internal object ReportScreenStuckUsecaseDefinition : Function2<Scope, ParametersHolder, ReportScreenStuckUsecase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ReportScreenStuckUsecase {
        val (config: GamePlayerConfig) = holder
        // The config must be forwarded here, since CurrentGameWebDebugDataDefinition destructures
        // it from its parameters.
        val currentGameWebDebugDataUsecase = scope.get<CurrentGameWebDebugDataUsecase>(
            parameters = ReportScreenStuckUsecaseParametersProvider(config)
        )
        // The converter, reporting and request state usecase are resolved without parameters and
        // so take no part in the config.
        val screenStuckPayloadConverter = scope.get<ScreenStuckPayloadConverter>()
        val amaliaGamesDestinationReporting = scope.get<AmaliaGamesDestinationReporting>()
        val amaliaGameStuckReportRequestStateUsecase = scope.get<AmaliaGameStuckReportRequestStateUsecase>()
        // Argument order follows the constructor; the converter comes third even though it is
        // resolved before the reporting.
        return ReportScreenStuckUsecase(
            currentGameWebDebugDataUsecase,
            amaliaGamesDestinationReporting,
            screenStuckPayloadConverter,
            amaliaGameStuckReportRequestStateUsecase
        )
    }
}
