package nl.garnolin.mcdpg.amalia.player.modern.video.model

enum class AmaliaVideoPlayerPlaybackMode(private val id: String) {
    /**
     * Ids differ from the constant names: NativeEmbedded uses "native-embed", not
     * "native-embedded".
     */
    DestinationOverlay("destination-overlay"),
    NativeOverlay("native-overlay"),
    NativeEmbedded("native-embed"),
}
