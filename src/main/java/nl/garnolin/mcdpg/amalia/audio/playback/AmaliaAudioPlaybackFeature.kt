package nl.garnolin.mcdpg.amalia.audio.playback

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Feature flags for the audio playback module.
 */
public enum class AmaliaAudioPlaybackFeature : AmaliaModuleFeature {
    /**
     * Only enabled when listed in the module's feature registry; with an empty registry sharing is
     * off.
     */
    Share,
}
