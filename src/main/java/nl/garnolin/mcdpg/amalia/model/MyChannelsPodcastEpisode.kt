package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails when either is missing.
 */
@Keep
@Serializable
/**
 * Represents a podcast episode and its share information
 */
data class MyChannelsPodcastEpisode(
    val podcastEpisode: MyChannelsPodcastEpisodeData,
    val shareInfo: ShareInfo
)
