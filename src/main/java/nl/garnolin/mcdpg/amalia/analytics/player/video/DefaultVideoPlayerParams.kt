package nl.garnolin.mcdpg.amalia.analytics.player.video

data class DefaultVideoPlayerParams(
        private val playerVersion: String) {

    /**
     * Fixed per class, so every instance reports the same values.
     */
    private val playerContentType = "video"
    private val yamlVersion = "0.0.3"
}
