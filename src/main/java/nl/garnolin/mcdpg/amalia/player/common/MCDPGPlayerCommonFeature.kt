package nl.garnolin.mcdpg.amalia.player.common

/**
 * List of MCDPG player features that can be enabled at runtime.
 */
public enum class MCDPGPlayerCommonFeature {
    /**
     * Features are off unless returned by the module's featureProvider, which defaults to an empty
     * set.
     */
    HlsSubtitles,
    VideoQualitySwitch,
}
