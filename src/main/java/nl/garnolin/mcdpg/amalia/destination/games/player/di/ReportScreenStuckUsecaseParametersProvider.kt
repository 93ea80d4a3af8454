package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the config as the single parameter for the debug data usecase lookup in the screen
 * stuck definition.
 */
internal class ReportScreenStuckUsecaseParametersProvider(private val config: GamePlayerConfig) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(config)
}
