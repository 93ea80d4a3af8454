package nl.garnolin.mcdpg.amalia.media.data.playback.mapper

/**
 * Gives the keys under which the playback history of media items is kept.
 */
class PlayerHistoryKeyProvider {
    fun getKeyPodcast(episodeId: String): String = "podcast_$episodeId"
}
