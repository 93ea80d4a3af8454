package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Lazily builds the Koin parameters for the screen-stuck usecase. The config is the only
 * parameter, at index 0, so the consuming definition must read it from there.
 */
internal class ReportScreenStuckParameters(private val config: GamePlayerConfig) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(config)
}
