package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode

/**
 * Field names double as the serialized keys, so renaming one changes the wire format.
 */
@Serializable
data class PodcastPlaylistDto(
    val episodes: List<MyChannelsPodcastEpisode>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String
)
