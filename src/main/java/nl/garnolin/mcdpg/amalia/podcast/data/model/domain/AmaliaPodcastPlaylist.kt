package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.Image

class AmaliaPodcastPlaylist(
    val episodes: List<AmaliaMyChannelsPodcastEpisodeEnriched>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String
) {
    /**
     * Value equality over all fields; episodes compares element by element and in order, so the
     * same episodes in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaPodcastPlaylist) return false

        if (episodes != other.episodes) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (numberOfClips != other.numberOfClips) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Must cover exactly the fields that equals compares, so equal playlists always hash alike.
     */
    override fun hashCode(): Int {
        var result = episodes.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + numberOfClips.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmaliaPodcastPlaylist(episodes=$episodes, title=$title, image=$image, numberOfClips=$numberOfClips, description=$description)"
    }
}
