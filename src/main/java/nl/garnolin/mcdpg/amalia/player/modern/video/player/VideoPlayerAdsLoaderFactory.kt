package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.content.Context
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider

/**
 * A factory class for creating ads loaders for the video player.
 *
 * @param context The [Context] used by the ads loader
 * @param sdkFactory The [ImaSdkFactory] used by the ads loader
 * @param sdkSettings An instance of [AmaliaSdkSettings] containing advertisement related flags
 * @param adSettingsProvider An instance of [AdSettingsProvider] containing advertisement settings
 */
class VideoPlayerAdsLoaderFactory(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider,
) {

    /**
     * Read once at construction and kept as a snapshot, since the provider is a plain constructor
     * parameter and is not stored. Later changes from the provider are not seen by this factory
     * instance.
     */
    private val adSettings: AdSettings = adSettingsProvider.adSettings
}
