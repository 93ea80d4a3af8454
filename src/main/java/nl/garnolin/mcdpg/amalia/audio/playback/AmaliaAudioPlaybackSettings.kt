package nl.garnolin.mcdpg.amalia.audio.playback

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Configuration settings for the audio playback module instance.
 *
 * Use the [Builder] class to create audio playback settings with a convenient DSL syntax.
 *
 * @property features Registry of enabled audio playback features
 * @property premiumLabelImage Drawable resource ID for the premium label
 * @property liveLabelImage Drawable resource ID for the live label that indicates the playback is live.
 */
public class AmaliaAudioPlaybackSettings internal constructor(
    public val features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>,
    @DrawableRes
    public val premiumLabelImage: Int,
    @DrawableRes
    public val liveLabelImage: Int,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder internal constructor() {
        /**
         * Starts empty, and the builder offers no setter, so built settings never enable any
         * feature.
         */
        private var features: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature> =
            AmaliaModuleFeatureRegistry(emptySet())

        /**
         * Zero is never a valid resource ID, so an unset premium label stays as 0.
         */
        @DrawableRes
        private var premiumLabel: Int = 0

        /**
         * Defaults to the module's own live drawable; no setter exists, so this value always
         * reaches the settings.
         */
        @DrawableRes
        private var liveLabelImage: Int = R.drawable.mcdpg_current_audio_live

        /**
         * Takes any Int without checking that it is a drawable resource.
         */
        public fun setPremiumLabel(premiumLabel: Int) {
            this.premiumLabel = premiumLabel
        }

        /**
         * Each call creates new settings that share the same feature registry instance.
         */
        public fun build(): AmaliaAudioPlaybackSettings {
            return AmaliaAudioPlaybackSettings(
                features = features,
                premiumLabelImage = premiumLabel,
                liveLabelImage = liveLabelImage,
            )
        }
    }
}
