package nl.garnolin.mcdpg.amalia.audio.playback

/**
 * Optional capabilities a host can switch on through featureProvider; the default provider returns
 * an empty set.
 */
enum class MCDPGAudioPlaybackFeature {
    Share
}
