package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Feature flags for the audio queue module.
 */
public enum class AmaliaAudioQueueFeature : AmaliaModuleFeature {
    /**
     * Only active when listed in the queue module's feature registry.
     */
    AutoPlayNext,
}
