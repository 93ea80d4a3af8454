package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.AudioPlaybackSpeedRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module for the legacy engine. A single binding yields one shared instance per Koin
 * container, and a factory binding builds a new instance on every get(). Each get() is resolved
 * from the parameter type, so every dependency must be bound in a loaded module.
 */
internal val coreModule = module {
    single<RetrofitFactory> { getRetrofitFactory(get()) }
    single<EngineLegacyRepository> { getEngineLegacyRepository(get()) }
    single<PlayerManagerPoolLegacy> { getPlayerManagerPoolLegacy(get()) }
    single<AmaliaPlaybackbackPermissionStateHolder> { getAmaliaPlaybackbackPermissionStateHolder(get()) }
    single<MediaSessionRequester> { MediaSessionRequester() }
    single<AudioPlaybackSpeedRepositoryLegacy> { AudioPlaybackSpeedRepositoryLegacy(get()) }
    // A factory, so each caller gets its own PlayerManagerLegacy.Factory. All of them still share
    // the pool, playback speed, session requester and permission state, because those are singles.
    factory<PlayerManagerLegacy.Factory> {
        PlayerManagerLegacy.Factory(
            monitor = get(),
            context = androidContext(),
            audioPlaybackSpeedRepositoryLegacy = get(),
            mediaSessionRequester = get(),
            amaliaPlaybackbackPermissionStateHolder = get(),
            sourceResolverLegacyPlayerManagerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    factory<AdSettingsCache> { AdSettingsCache(get()) }
    // A factory, so each injection builds a new repository. Every instance starts from the default
    // ad settings.
    factory<AdSettingsRepository> {
        AdSettingsRepository(
            initialAdSettings = AdSettingsStateHolder.defaultAdSettings,
            adSettingsCache = get(),
            engineLegacyRepository = get(),
            monitor = get()
        )
    }
    // This single is the one shared ad settings state, built once on first request.
    single<AdSettingsStateHolder> { getAdSettingsStateHolder(get()) }

    // Not shared between callers: each get() builds a new track selector and a new player
    // provider.
    factory<DefaultTrackSelector> { getDefaultTrackSelector(get()) }
    factory<ExoPlayerProvider> { getExoPlayerProvider(get()) }
}
