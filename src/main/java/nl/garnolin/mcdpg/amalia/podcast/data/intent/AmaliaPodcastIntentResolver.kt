package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaPodcastIntentResolver(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val mapper: AmaliaPodcastPlayableMapper,
    private val exceptionMapper: AmaliaNetworkExceptionMapper,
) {
    /**
     * Fetches the episode by id and turns it into a playable, never throwing for a repository
     * failure but returning it as Failure.
     */
    suspend fun resolve(intent: AmaliaPodcastIntent): AmaliaPodcastIntentResolveResult {
        return when (val result = podcastEpisodeRepository.getPodcastEpisode(intent.id)) {
            is AmaliaResult.Success -> {
                // Tracking parameters come from the intent, not the fetched episode, so the
                // caller's context is kept.
                val playable = mapper.toPlayable(result.value, intent.trackingParameters)
                AmaliaPodcastIntentResolveResult.Success(playable)
            }
            is AmaliaResult.Failure -> {
                // Raw repository errors are mapped to the audio-specific Amalia exception type
                // before leaving this class.
                val exception = exceptionMapper.toAudioAmaliaException(result.e)
                AmaliaPodcastIntentResolveResult.Failure(exception)
            }
        }
    }
}
