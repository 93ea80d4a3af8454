package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the progress fetcher from four type-resolved scope lookups. Parameters are ignored, so it
 * cannot be configured per call.
 */
internal object MediaLibrarySessionProgressFetcherDefinition : (Scope, ParametersHolder) -> MediaLibrarySessionProgressFetcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaLibrarySessionProgressFetcher = MediaLibrarySessionProgressFetcher(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
