package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlaybackSpeedRepository

/**
 * The cache is resolved from the calling scope, so that scope must be able to provide it or
 * resolution fails.
 */
internal object AudioPlaybackSpeedRepositoryDefinition : (Scope, ParametersHolder) -> AudioPlaybackSpeedRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AudioPlaybackSpeedRepository {
        return AudioPlaybackSpeedRepository(
            cache = scope.get(),
        )
    }
}
