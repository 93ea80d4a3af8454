package nl.garnolin.mcdpg.amalia.video.player.di

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.video.player.core.VideoPlayerAdsLoaderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of ads-loader factory as object used for creation [ImaAdsLoader][com.google.ads.interactivemedia.v3.api.ImaAdsLoader]
 */
internal object VideoPlayerAdsLoaderFactoryDefinition : Function2<Scope, ParametersHolder, VideoPlayerAdsLoaderFactory> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoPlayerAdsLoaderFactory {
        // androidContext throws if Koin was started without an Android context, so this must
        // resolve after the context is registered.
        val context = scope.androidContext()
        val adSettingsProvider = scope.get<AdSettingsProvider>()
        val sdkSettings = scope.get<AmaliaSdkSettings>()
        // The non-null assertion turns a null from the IMA SDK into an immediate
        // NullPointerException here instead of a later failure inside the ads loader.
        val sdkFactory = ImaSdkFactory.getInstance()!!

        return VideoPlayerAdsLoaderFactory(
            context = context,
            sdkFactory = sdkFactory,
            sdkSettings = sdkSettings,
            adSettingsProvider = adSettingsProvider
        )
    }
}
