package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaPodcastEpisodeRepository(private val api: PodcastDataApi) {

    /**
     * Resolves any media source id to the episode id, fetching the episode only when the id is not
     * already a MyChannels id.
     */
    suspend fun getPodcastEpisodeId(podcastMediaSourceId: String): AmaliaResult<String> {
        if (podcastMediaSourceId.isMyChannelsId()) return AmaliaResult.Success(podcastMediaSourceId)

        val myChannelsPodcastEpisodeResult = getPodcastEpisode(podcastMediaSourceId)
        // A failed lookup is returned unchanged, already mapped to the audio exceptions below.
        return when (myChannelsPodcastEpisodeResult) {
            is AmaliaResult.Success -> AmaliaResult.Success(myChannelsPodcastEpisodeResult.value.podcastEpisode.id)
            is AmaliaResult.Failure -> myChannelsPodcastEpisodeResult
        }
    }

    /**
     * Holds only successful lookups, keyed by the requested id, so failed ids are fetched again on
     * the next call.
     */
    private val cache = mutableMapOf<String, MyChannelsPodcastEpisode>()

    suspend fun getPodcastEpisode(id: String): AmaliaResult<MyChannelsPodcastEpisode> {
        cache[id]?.let {
            return AmaliaResult.Success(it)
        }
        return when (val result = api.getMyChannelsPodcastEpisode(id)) {
            is AmaliaResult.Success -> {
                val value = result.value
                cache[id] = value
                AmaliaResult.Success(value)
            }
            is AmaliaResult.Failure -> {
                // Only a network error becomes AmaliaAudioNetworkException; every other failure
                // becomes an illegal state carrying the original message.
                val exception = when (result.e) {
                    is AmaliaNetworkException.NetworkError -> AmaliaAudioNetworkException()
                    else -> AmaliaIllegalStateException("Get podcast failed: ${result.e.message}")
                }
                AmaliaResult.Failure(exception)
            }
        }
    }

    // An id made up only of digits is treated as a MyChannels id already.
    private fun String.isMyChannelsId(): Boolean {
        for (c in this) {
            // Character.isDigit also accepts non-ASCII Unicode digits.
            if (!Character.isDigit(c)) return false
        }
        return true
    }
}
