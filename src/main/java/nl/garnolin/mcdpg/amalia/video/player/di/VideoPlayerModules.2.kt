package nl.garnolin.mcdpg.amalia.video.player.di

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsApi
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsSerializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved lazily from the registry on first request; if no AmaliaVideoPlayerModule was
    // registered, resolution throws instead of yielding null.
    single<AmaliaVideoPlayerModule> { (get<AmaliaModuleRegistry>().get(AmaliaVideoPlayerModule::class) ?: error("No module registered for ${AmaliaVideoPlayerModule::class}")) as AmaliaVideoPlayerModule }
}

private val adSettingsModule = module {
    factory { AdSettingsApi(sdkSettings = get(), httpClient = get(AmaliaKoinQualifierNetwork.adHttpClient)) }
    factory { AdSettingsSerializer() }
    // Clock.System is passed explicitly so cache expiry can be tested with a fixed clock.
    factory { AdSettingsCache(clock = Clock.System, dataStore = get(), serializer = get()) }
    // Single so every consumer shares one provider and its in-flight state; api and cache stay
    // factories because the provider holds the only instances it needs.
    single { AdSettingsProvider(api = get(), cache = get(), dispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)) }
}

private val mapperModule = module {
}

private val exoPlayerModule = module {
    // A new selector per request, since a TrackSelector is bound to a single player.
    factory { DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory()) as TrackSelector }
    // Cross-protocol redirects are off by default in DefaultHttpDataSource, so an http to https
    // hop would otherwise fail playback.
    factory { DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true) as HttpDataSource.Factory }
}

private val stateMachineModule = module {
}

private val playerModule = module {
}

private val trackingModule = module {
}

// Declared after the modules so they are initialized before being collected.
val videoPlayerModules: List<Module> = listOf(
    amaliaModule,
    adSettingsModule,
    mapperModule,
    exoPlayerModule,
    stateMachineModule,
    playerModule,
    trackingModule,
)
