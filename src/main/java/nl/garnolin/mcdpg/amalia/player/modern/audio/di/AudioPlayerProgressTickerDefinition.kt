package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerProgressTicker

/**
 * Has no dependencies and ignores parameters, so each call yields an independent ticker.
 */
internal object AudioPlayerProgressTickerDefinition : (Scope, ParametersHolder) -> AudioPlayerProgressTicker {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AudioPlayerProgressTicker {
        return AudioPlayerProgressTicker()
    }
}
