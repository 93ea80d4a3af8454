package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaAudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastPlaylistEmbedViewModel(
    private val slug: PodcastPlaylistSlug,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val audioInteractionTracker: AmaliaAudioUiInteractionTracker,
    private val audioUiInteractionTracker: AmaliaAudioUiInteractionTracker,
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playlistRepository: AmaliaPodcastPlaylistRepository,
    private val playlistItemMapper: PodcastPlaylistItemMapper,
    private val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val resolverTrackingFactory: PodcastPlaylistEmbedResolverTracking.Factory,
    private val sessionIdFactory: AmaliaPlayerSessionIdProvider,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
) : ViewModel() {
    /**
     * The initial state has zero durations, formatted and accessible, so time views have valid
     * text before any progress arrives.
     */
    private val mutableState =
        MutableStateFlow(
            PodcastPlaylistEmbedState(
                title = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading),
                position = createAccessibleDuration(0L),
                duration = createAccessibleDuration(0L),
            ),
        )
    val state: StateFlow<PodcastPlaylistEmbedState> = mutableState

    private var currentEpisode: PodcastPlaylistItemData? = null
    private var isTrackingSeekbar: Boolean = false
    private var player: AmaliaAudioPlayer? = null
    private var playerStateJob: Job? = null

    init {
        viewModelScope.launch {
            loadPlaylist()
        }
    }

    /**
     * Every change of the current episode goes through here so the play button and the per-row
     * play states are recomputed together.
     */
    private fun setCurrentEpisode(episode: PodcastPlaylistItemData?) {
        currentEpisode = episode
        onEpisodeChange()
    }

    /**
     * The held player is disposed when the ViewModel is cleared, and its collector is cancelled.
     */
    override fun onCleared() {
        clearPlayer()
    }

    private fun loadPlaylist() {
        // Header and button show loading until the repository answers. On failure only the error
        // fields change, so the loading title stays.
        mutableState.update { it.copy(title = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading), playState = AmaliaPlayButtonState.Loading) }
        viewModelScope.launch {
            when (val result = playlistRepository.getPlaylist(slug.showSlug, slug.playlistSlug)) {
                is AmaliaResult.Failure -> showErrorState(AmaliaException.ERROR_CODE_AUDIO_BACKEND)
                is AmaliaResult.Success -> onPlaylistSuccess(result.value)
            }
        }
    }

    private fun onPlaylistSuccess(playlist: AmaliaPodcastPlaylist) {
        mutableState.update {
            it.copy(
                title = playlist.title,
                subtitle = getSubtitle(playlist),
                imageUrl = playlist.image.buildUrl(),
                description = playlist.description,
                isPlaylistLoaded = true,
                playState = AmaliaPlayButtonState.Idle,
                episodeItems = playlistItemMapper.mapToItems(playlist.episodes),
            )
        }
        // This must run after `episodeItems` is filled, because `syncActivePlayer` checks the
        // active player's media id against that list. Run earlier, it would find no match and
        // never attach.
        syncActivePlayer()
    }

    private fun onEpisodeChange() {
        mutableState.update {
            it.copy(
                playState = when (currentEpisode?.playState) {
                    // Only Playing and Loading get their own button state. Paused, Stopped and no
                    // current episode all show Idle.
                    PodcastPlaylistItemData.PlayState.Playing -> AmaliaPlayButtonState.Playing()
                    PodcastPlaylistItemData.PlayState.Loading -> AmaliaPlayButtonState.Loading
                    else -> AmaliaPlayButtonState.Idle
                },
                episodeItems =
                    it.episodeItems.map { item ->
                        item.copy(
                            playState =
                                if (item.id == currentEpisode?.id) {
                                    // The id matched a non-null `currentEpisode`, so the `!!`
                                    // cannot throw here. Every other item is forced to Stopped, so
                                    // at most one row shows a non-stopped state.
                                    currentEpisode!!.playState
                                } else {
                                    PodcastPlaylistItemData.PlayState.Stopped
                                },
                        )
                    },
            )
        }
    }

    private fun onPlayerStateChange(playerState: AmaliaAudioPlayerState) {
        // Updates for media that is not in this playlist are ignored entirely, including their
        // progress, so another embed's playback never changes this view.
        val oldItem = state.value.episodeItems.firstOrNull { it.id == playerState.mediaId } ?: return
        playerState.getProgressOrNull()?.let { onProgress(it) }
        when (val playbackState = playerState.playbackState) {
            // The player's error code is shown in place of the subtitle
            is AmaliaAudioPlayerPlaybackState.Content.Error ->
                mutableState.update { state ->
                    state.copy(
                        subtitle = playbackState.exception.errorCode.toString(),
                        playState = AmaliaPlayButtonState.Replay,
                    )
                }
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            -> setCurrentEpisode(oldItem.copy(playState = PodcastPlaylistItemData.PlayState.Loading))
            is AmaliaAudioPlayerPlaybackState.Content.Paused ->
                setCurrentEpisode(oldItem.copy(playState = PodcastPlaylistItemData.PlayState.Paused))
            is AmaliaAudioPlayerPlaybackState.Content.Playing ->
                setCurrentEpisode(oldItem.copy(playState = PodcastPlaylistItemData.PlayState.Playing))
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Inactive.Released,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            -> if (currentEpisode?.id == playerState.mediaId) {
                // The episode is cleared only if the finished or stopped media is the one shown as
                // current. A late Stopped for an earlier episode then leaves the newer selection
                // alone.
                setCurrentEpisode(null)
            }
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> Unit
        }
    }

    private fun onProgress(progress: AmaliaProgress) {
        // While the user drags the seekbar, player progress is dropped so the thumb and time
        // labels follow the finger rather than jumping back.
        if (isTrackingSeekbar) return

        // Finite progress fills position, duration and buffer. For example, position 30000 and
        // duration 120000 give elapsed and total texts built from those milliseconds via
        // `toHHmSS`.
        when (progress) {
            is AmaliaProgress.Finite ->
                mutableState.update {
                    it.copy(
                        position = createAccessibleDuration(progress.position),
                        duration = createAccessibleDuration(progress.duration),
                        bufferFraction = progress.bufferedFraction,
                        isDurationVisible = true,
                        isSeekEnabled = true,
                    )
                }
            // For infinite progress, such as a stream, time and seekbar are hidden and values
            // reset to zero so stale numbers from an earlier episode don't linger.
            AmaliaProgress.Infinite ->
                mutableState.update {
                    it.copy(
                        position = createAccessibleDuration(0L),
                        duration = createAccessibleDuration(0L),
                        bufferFraction = 0f,
                        isDurationVisible = false,
                        isSeekEnabled = false,
                    )
                }
            // Unknown progress keeps the last shown values unchanged.
            AmaliaProgress.Unknown -> Unit
        }
    }

    private fun showErrorState(errorCode: Int) {
        mutableState.update {
            it.copy(
                errorCode = errorCode,
                isDurationVisible = false,
                isSeekEnabled = false,
                playState = AmaliaPlayButtonState.Replay,
            )
        }
    }

    private fun syncActivePlayer() {
        val activePlayer = currentAudioPlayerProvider.currentPlayer ?: return
        // The app-wide current player is adopted only when it is playing an episode from this
        // playlist. Otherwise the embed stays idle and leaves that player untouched.
        val containsEpisode = state.value.episodeItems.any { item -> item.id == activePlayer.state.mediaId }
        if (containsEpisode) {
            // Any previously held player is disposed and its collector cancelled before the new
            // one is stored.
            clearPlayer()
            player = activePlayer
            observePlayerState()
        }
    }

    private fun observePlayerState() {
        val player = this.player ?: return
        // The earlier collector is cancelled so two flows never write into the same state at once.
        playerStateJob?.cancel("New observer starting")
        playerStateJob =
            viewModelScope.launch {
                player.stateFlow.collect { onPlayerStateChange(it) }
            }
    }

    private fun clearPlayer() {
        playerStateJob?.cancel()
        playerStateJob = null
        player?.dispose()
        player = null
    }

    private fun getSubtitle(playlist: AmaliaPodcastPlaylist) =
        if (playlist.numberOfClips == 1) {
            stringProvider.getString(StringKey.Destination.Common.EpisodesCount.Singular(playlist.numberOfClips))
        } else {
            stringProvider.getString(StringKey.Destination.Common.EpisodesCount.Plural(playlist.numberOfClips))
        }

    private fun createAccessibleDuration(duration: Long) =
        AmaliaAccessibleDuration(
            millis = duration,
            formattedText = duration.toHHmSS(),
            contentDescription = contentDescriptionFormatter.formatDuration(duration),
        )
}
