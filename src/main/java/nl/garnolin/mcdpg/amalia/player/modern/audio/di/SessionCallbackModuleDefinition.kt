package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import org.koin.core.module.Module

/**
 * Registers the session callback types in a Koin module. The registry is single so every callback
 * built from this module shares one delegate registry; the callback and progress fetcher are
 * factories, so each lookup builds a fresh instance.
 */
internal object SessionCallbackModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Keep this single: each callback resolves the registry from the scope, and a factory here
        // would hand each one its own empty registry.
        module.single<MediaSessionCallbackDelegateRegistry>(definition = MediaSessionCallbackDelegateRegistryDefinition)
        module.factory<DelegatedMediaLibrarySessionCallback>(definition = DelegatedSessionCallbackDefinition)
        module.factory<MediaLibrarySessionProgressFetcher>(definition = MediaLibrarySessionProgressFetcherDefinition)
    }
}
