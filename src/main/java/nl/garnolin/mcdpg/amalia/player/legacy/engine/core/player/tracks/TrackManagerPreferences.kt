package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.MCDPGPlayerCommonFeature
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

/**
 * The defaults resolve from Koin when the object is built, so Koin must be started first.
 */
internal class TrackManagerPreferences(
    private val cache: AmaliaCache =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get(),
    private val sdkSettings: AmaliaSdkSettings =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get(),
    private val playerCommonModule: AmaliaPlayerCommonModule =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get(),
) {
    /**
     * This is a getter, so features are read fresh from the provider on every check and a change
     * takes effect at once.
     */
    private val features: Set<MCDPGPlayerCommonFeature>
        get() = playerCommonModule.featureProvider.invoke()

    companion object {
        private const val PREF_ID_SUBTITLE_LOCALE = "amalia_preferred_subtitle_track_locale"
        private const val PREF_ID_VIDEO_BITRATE = "amalia_preferred_video_bitrate"
    }

    fun isHlsSubtitlesEnabled(): Boolean =
        features.contains(MCDPGPlayerCommonFeature.HlsSubtitles)

    fun isVideoQualitySwitchEnabled(): Boolean =
        features.contains(MCDPGPlayerCommonFeature.VideoQualitySwitch)

    var preferredSubtitleLocale: String
        get() {
            val defaultLocale: String = sdkSettings.language
            // The elvis repeats the default because getString can still return null; the getter
            // never returns null.
            return cache.getString(key = PREF_ID_SUBTITLE_LOCALE, defValue = defaultLocale) ?: defaultLocale
        }
        set(value) {
            // Only the language part of the locale string is stored, so a getter may return less
            // than was set; the default from sdkSettings.language is likewise a language.
            val language = LocaleStringParser.extractLanguageFromLocaleString(localeString = value)
            cache.setString(key = PREF_ID_SUBTITLE_LOCALE, value = language.orEmpty())
        }

    var preferredVideoBitrate: String
        get() {
            // "auto" is the value when nothing has been stored yet.
            return cache.getString(key = PREF_ID_VIDEO_BITRATE, defValue = "auto") ?: "auto"
        }
        set(value) {
            cache.setString(key = PREF_ID_VIDEO_BITRATE, value = value)
        }
}
