package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies the config as the sole Koin parameter, at index 0, when resolving the tracker factory,
 * which reads it back by that index.
 */
internal class TrackerFactoryParameters(private val config: GamePlayerConfig) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(config)
}
