package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * The id strings are not the enum names; NativeEmbedded maps to "native-embed", not
 * "native-embedded".
 */
public enum class AmaliaVideoPlayerPlaybackMode(private val id: String) {
    DestinationOverlay("destination-overlay"),
    NativeOverlay("native-overlay"),
    NativeEmbedded("native-embed")
}
