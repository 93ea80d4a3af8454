package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ShareInfo

class AmaliaMyChannelsPodcastEpisodeEnriched(
    val podcastEpisode: MyChannelsPodcastEpisodeData,
    private val shareInfo: ShareInfo,
    val lastModified: Long,
    val playthroughFraction: Float,
    val isCompleted: Boolean
) {

    /**
     * Hand-written value equality over every field, including the private shareInfo; any new field
     * must be added here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaMyChannelsPodcastEpisodeEnriched) return false

        if (podcastEpisode != other.podcastEpisode) return false
        if (shareInfo != other.shareInfo) return false
        if (lastModified != other.lastModified) return false
        // compareTo rather than == so that NaN equals NaN and 0.0 differs from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (playthroughFraction.compareTo(other.playthroughFraction) != 0) return false
        if (isCompleted != other.isCompleted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = podcastEpisode.hashCode()
        // Fields are folded in the same order as equals checks them, each step multiplying by 31.
        result = 31 * result + shareInfo.hashCode()
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + playthroughFraction.hashCode()
        result = 31 * result + isCompleted.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmaliaMyChannelsPodcastEpisodeEnriched(podcastEpisode=$podcastEpisode, shareInfo=$shareInfo, lastModified=$lastModified, playthroughFraction=$playthroughFraction, isCompleted=$isCompleted)"
    }
}
