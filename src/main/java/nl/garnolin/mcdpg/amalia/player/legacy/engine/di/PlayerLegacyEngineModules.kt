package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.AudioPlaybackSpeedRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factories for the media source resolvers and ad calls of the legacy engine.
 */
internal val callModule = module {
    // Registered as a factory, so every injection builds a fresh resolver; the definition also
    // receives the caller's parameters.
    factory<MyChannelsPodcastResolver> { MyChannelsPodcastResolverDefinition(this, it) }
    factory<MyChannelsVideoResolver> { MyChannelsVideoResolverDefinition(this, it) }
    factory<OmnyStudioClipResolver> { OmnyStudioClipResolverDefinition(this, it) }
    factory<OmnyStudioPlaylistCall> { OmnyStudioPlaylistCallDefinition(this, it) }
    // The named definitions above take the caller's parameters, while the ad call below
    // destructures them directly.
    factory<TargetGameAdCall> { TargetGameAdCallDefinition(this, it) }

    // The state machine is passed in as the first definition parameter
    factory { (stateMachine: StateMachine) ->
        TargetVideoAdCall(
            stateMachine = stateMachine,
            engineLegacyRepository = get(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

/**
 * Koin module for the legacy engine. A single binding yields one shared instance per Koin
 * container, and a factory binding builds a new instance on every get(). Each get() is resolved
 * from the parameter type, so every dependency must be bound in a loaded module.
 */
internal val coreModule = module {
    single<RetrofitFactory> { RetrofitFactoryDefinition(this, it) }
    single<EngineLegacyRepository> { EngineLegacyRepositoryDefinition(this, it) }
    single<PlayerManagerPoolLegacy> { PlayerManagerPoolLegacyDefinition(this, it) }
    single<AmaliaPlaybackPermissionStateHolder> { AmaliaPlaybackPermissionStateHolderDefinition(this, it) }
    single<MediaSessionRequester> { MediaSessionRequester() }
    single<AudioPlaybackSpeedRepositoryLegacy> { AudioPlaybackSpeedRepositoryLegacy(get()) }
    // A factory, so each caller gets its own PlayerManagerLegacy.Factory. All of them still share
    // the pool, playback speed, session requester and permission state, because those are singles.
    factory<PlayerManagerLegacy.Factory> {
        PlayerManagerLegacy.Factory(
            monitor = get(),
            context = androidContext(),
            audioPlaybackSpeedRepository = get(),
            mediaSessionRequester = get(),
            playbackPermissionStateHolder = get(),
            sourceResolverFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    factory<AdSettingsCache> { AdSettingsCache(get()) }
    // A factory, so each injection builds a new repository. Every instance starts from the default
    // ad settings.
    factory<AdSettingsRepository> {
        AdSettingsRepository(
            defaultAdSettings = AdSettingsStateHolder.defaultAdSettings,
            cache = get(),
            engineLegacyRepository = get(),
            monitor = get()
        )
    }
    // This single is the one shared ad settings state, built once on first request.
    single<AdSettingsStateHolder> { AdSettingsStateHolderDefinition(this, it) }

    // Not shared between callers: each get() builds a new track selector and a new player
    // provider.
    factory<DefaultTrackSelector> { DefaultTrackSelectorDefinition(this, it) }
    factory<ExoPlayerProvider> { ExoPlayerProviderDefinition(this, it) }
}

private val amaliaModule = module {
    // The engine module instance must have been registered with the registry beforehand
    single<AmaliaPlayerLegacyEngineModule> {
        // The registry lookup is keyed by this class, and the result is cast to it, so a module
        // registered under this key must be this type or resolution fails with a
        // ClassCastException.
        val moduleTypeClass = AmaliaPlayerLegacyEngineModule::class
        (get<AmaliaModuleRegistry>().get(moduleTypeClass)
            ?: error("No module registered for $moduleTypeClass")) as AmaliaPlayerLegacyEngineModule
    }
}

private val factoriesModule = module { FactoriesModuleDefinition(this) }

private val preparersModule = module { PreparersModuleDefinition(this) }

private val monitoringModule = module { MonitoringModuleDefinition(this) }

/**
 * Koin merges all listed modules into one graph, so list order does not decide resolution order;
 * definitions resolve lazily when first requested.
 */
internal val playerLegacyEngineModules: List<Module> = listOf(
    amaliaModule,
    monitoringModule,
    coreModule,
    callModule,
    factoriesModule,
    preparersModule,
    resolversModule,
)
