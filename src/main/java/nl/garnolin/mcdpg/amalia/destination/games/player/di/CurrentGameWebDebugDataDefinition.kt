package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Expects the player config as its first parameter; the report usecases below supply it through
 * their parameter providers.
 */
internal object CurrentGameWebDebugDataDefinition : Function2<Scope, ParametersHolder, CurrentGameWebDebugDataUsecase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CurrentGameWebDebugDataUsecase {
        // Destructuring takes only the first parameter; further parameters are ignored.
        val (config: GamePlayerConfig) = holder
        val amaliaGameWebViewDebugRepository = scope.get<AmaliaGameWebViewDebugRepository>()
        val gameConfigLogConverter = scope.get<GameConfigLogConverter>()
        // Each call yields a fresh usecase bound to the given config.
        return CurrentGameWebDebugDataUsecase(
            config,
            amaliaGameWebViewDebugRepository,
            gameConfigLogConverter
        )
    }
}
