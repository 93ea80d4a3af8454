package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Builds podcast auth content from the episode id the repository returns for a podcast id.
 */
class AmaliaGetAuthPodcastContentUsecase(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
) {

    /**
     * A failed repository lookup passes through map unchanged as the failed result.
     */
    suspend operator fun invoke(podcastId: String): AmaliaResult<MCDPGAudioAuthContent.Podcast> =
        podcastEpisodeRepository.getPodcastEpisodeId(podcastId).map {
            MCDPGAudioAuthContent.Podcast(it)
        }
}
