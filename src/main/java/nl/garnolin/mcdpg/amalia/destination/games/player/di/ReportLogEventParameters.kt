package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the config as the sole Koin parameter, at index 0, when resolving the log-event
 * reporting usecase.
 */
internal class ReportLogEventParameters(private val config: GamePlayerConfig) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(config)
}
