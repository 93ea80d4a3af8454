package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaMyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

public class AmaliaPodcastPlaylistRepository internal constructor(
    private val api: PodcastDataApi,
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
) {
    // Successful playlist responses, keyed by "<showSlug>-<playlistSlug>"
    private val cachedPlaylistResult = mutableMapOf<String, AmaliaResult.Success<PodcastPlaylistDto>>()

    public suspend fun getPlaylist(
        showSlug: String,
        playlistSlug: String,
    ): AmaliaResult<AmaliaPodcastPlaylist> {
        // Show and playlist slugs are joined with a hyphen; this same string is both the cache key
        // and the identifier sent to the API.
        val playlistKey = "$showSlug-$playlistSlug"
        // Only successes are stored, so a failed fetch is retried on the next call while a cached
        // playlist is never refetched for the lifetime of this repository.
        val result = cachedPlaylistResult[playlistKey] ?: api.getPlaylist(playlistKey)
            .applyOnSuccess { cachedPlaylistResult[playlistKey] = this }

        // The failure is returned unchanged; only the success value is mapped to the domain model.
        return when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.toDomain())
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * History, progress and completion are looked up per episode on every call, so cached
     * playlists still reflect current playback state.
     */
    private suspend fun PodcastPlaylistDto.toDomain() = AmaliaPodcastPlaylist(
        episodes = episodes.map { it.toDomain() },
        title = title,
        image = image,
        numberOfClips = numberOfClips,
        description = description,
    )

    /**
     * All three history lookups share one key derived from the episode id.
     */
    private suspend fun MyChannelsPodcastEpisode.toDomain(): AmaliaMyChannelsPodcastEpisodeEnriched {
        val historyKey = playerHistoryKeyProvider.getKeyPodcast(podcastEpisode.id)

        return AmaliaMyChannelsPodcastEpisodeEnriched(
            podcastEpisode = podcastEpisode,
            shareInfo = shareInfo,
            lastModified = findLastModified(historyKey),
            playthroughFraction = findProgressFraction(historyKey),
            isCompleted = isCompleted(historyKey),
        )
    }

    /**
     * History is fetched and filtered once per episode; a failed or empty history, or no matching
     * key, yields 0 as the last-modified time.
     */
    private suspend fun findLastModified(historyKey: String) = getHistory()
        .valueOrNull()
        ?.let { filterPodcasts.filterHistory(it) }
        ?.firstOrNull { it.key == historyKey }
        ?.lastModified ?: 0L

    private suspend fun findProgressFraction(sourceKey: String) = playerHistoryRepository.getSavedProgressFraction(sourceKey)

    private suspend fun isCompleted(sourceKey: String) = playerHistoryRepository.hasBeenCompleted(sourceKey)
}
