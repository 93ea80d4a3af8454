package nl.garnolin.mcdpg.amalia.video.player.core

import android.content.Context
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider

internal class VideoPlayerAdsLoaderFactory(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider,
) {

    /**
     * Read once at construction, so later changes from the provider are not seen by this instance.
     */
    private val adSettings: AdSettings = adSettingsProvider.adSettings
}
