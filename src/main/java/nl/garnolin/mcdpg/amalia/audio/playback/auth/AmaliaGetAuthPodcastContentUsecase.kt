package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Builds podcast auth content from the episode id the repository returns for a podcast id.
 */
internal class AmaliaGetAuthPodcastContentUsecase(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
) {

    /**
     * A failed repository lookup passes through unchanged as the failed result.
     */
    suspend operator fun invoke(podcastId: String): AmaliaResult<MCDPGAudioAuthContent.Podcast> =
        when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Podcast(result.value))
            is AmaliaResult.Failure -> result
        }
}
