package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the progress fetcher without dependencies; registered as a factory, so every lookup
 * yields a new instance.
 */
internal object MediaLibrarySessionProgressFetcherDefinition : (Scope, ParametersHolder) -> MediaLibrarySessionProgressFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaLibrarySessionProgressFetcher = MediaLibrarySessionProgressFetcher()
}
