package nl.garnolin.mcdpg.amalia.player.common

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Amalia common player feature.
 */
enum class AmaliaPlayerCommonFeature : AmaliaModuleFeature {

    /**
     * HLS subtitles.
     */
    HlsSubtitles,

    /**
     * Video quality switching.
     */
    VideoQualitySwitch,
}
