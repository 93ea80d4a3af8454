package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/**
 * id holds the string value for each mode; default falls back to PodcastEmbedInline.
 */
enum class MCDPGAudioPlayerPlaybackMode(val id: String) {
    PodcastEmbedInline("embed-inline"),
    PodcastEmbedPlaylist("embed-playlist"),
    ArticleAudioEmbed("article-audio-embed"),
    PodcastDestination("native-overlay"),
    AudioBundle("audio-bundle");

    companion object {
        val default = PodcastEmbedInline
    }
}
