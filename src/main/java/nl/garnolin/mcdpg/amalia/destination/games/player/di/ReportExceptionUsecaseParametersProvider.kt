package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the config as the parameter list for the nested CurrentGameWebDebugDataUsecase lookup.
 */
internal class ReportExceptionUsecaseParametersProvider(private val config: GamePlayerConfig) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(config)
}
