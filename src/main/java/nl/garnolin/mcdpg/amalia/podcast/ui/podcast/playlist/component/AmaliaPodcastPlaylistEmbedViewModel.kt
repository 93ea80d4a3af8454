package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaAudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.common.view.seekbar.listener.AmaliaSeekbarListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.state.AmaliaSeekbarViewState
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastPlaylistRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Drives one podcast playlist embed. It keeps a single player of its own, reflects that player's
 * state in viewState, and exposes seekbar callbacks. At most one player and one state observer are
 * active at a time.
 */
@Suppress("TooManyFunctions")
public class AmaliaPodcastPlaylistEmbedViewModel internal constructor(
    private val playlistRepository: AmaliaPodcastPlaylistRepository,
    private val itemMapper: AmaliaPodcastPlaylistItemViewModelMapper,
    private val stringProvider: StringProvider,
    private val audioUiInteractionTracker: AmaliaAudioUiInteractionTracker,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    internal val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    internal val podcastIntentResolver: AmaliaPodcastIntentResolver,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    internal val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val resolverTrackingFactory: PodcastPlaylistEmbedResolverTracking.Factory,
    private val sessionIdFactory: AmaliaPlayerSessionIdProvider
) : ViewModel(), AmaliaSeekbarListener {

    /**
     * These texts are resolved once, when the view model is built, and do not follow later string
     * changes.
     */
    public val loadingText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Loading)
    public val errorText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Error)
    public val descriptionText: String = stringProvider(StringKey.Media.Audio.Embed.Podcast.Description)

    public data class PlaylistSlug(
        val show: String,
        val playlist: String
    )

    internal var currentPlayer: AmaliaAudioPlayer? = null
    internal var selectedPlaylistSlug: PlaylistSlug? = null
    /**
     * At most one episode is selected. None means every list item shows Stopped and the seekbar is
     * hidden.
     */
    internal var selectedEpisode: AmaliaPodcastPlaylistSelectedEpisodeState = AmaliaPodcastPlaylistSelectedEpisodeState.None
        private set
    internal val mutableViewState = MutableStateFlow<ViewState>(ViewState.Loading)
    private var isTrackingSeekbar = false
    public val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    private var observePlayerStateJob: Job? = null
    private var resolveEpisodeJob: Job? = null

    /**
     * Every selection change is pushed into the Ready state at once. Stored progress is then
     * reloaded for the episode that lost focus, so its list item shows where it was left.
     */
    internal fun setSelectedEpisode(value: AmaliaPodcastPlaylistSelectedEpisodeState) {
        val previousEpisode = selectedEpisode
        selectedEpisode = value

        // This must run after the field is assigned, because the refresh reads selectedEpisode
        // rather than the value passed in.
        refreshViewStateOnSelectedEpisodeChange()

        // Only launch if states are different
        if (previousEpisode != value) {
            // Only the previous episode is refreshed here. Player state updates call this often
            // with an equal value, and the check skips a history lookup for each of them.
            viewModelScope.launch(mainDispatcher) {
                refreshEpisodeProgress(previousEpisode)
            }
        }
    }

    override fun onCleared() {
        disposeCurrentPlayer()
    }

    /**
     * This changes only the shown position. The player seeks once, in onSeekingStop.
     */
    override fun onSeeking(progress: Long) {
        withReadyViewState { viewState ->
            mutableViewState.update {
                viewState.copy(
                    progress = viewState.progress.let { progressState ->
                        if (progressState is AmaliaProgress.Finite) {
                            // Only Finite progress has a position to move. Unknown and Infinite
                            // are kept as they are.
                            progressState.copy(progress)
                        } else {
                            progressState
                        }
                    },
                    seekbar = viewState.seekbar.copy(progress = progress.toFloat())
                )
            }
        }
    }

    override fun onSeekingStart() {
        // While this is true, progress from the player is ignored, so the thumb does not jump back
        // under the user's finger.
        isTrackingSeekbar = true

        notifyControlClicked(Control.SeekStart)
    }

    override fun onSeekingStop(progress: Long) {
        // The seek is issued before the flag is cleared, so the next player update already
        // reflects the new position.
        currentPlayer?.seek(progress)
        isTrackingSeekbar = false

        notifyControlClicked(Control.SeekRelease)
    }

    public fun setupPlaylist(showSlug: String, playlistSlug: String) {
        selectedPlaylistSlug = PlaylistSlug(showSlug, playlistSlug)
        fetchPlaylist(selectedPlaylistSlug!!)
    }

    public fun onPlayPauseRetryPressed() {
        when (val viewState = viewState.value) {
            is ViewState.Error -> {
                onErrorRetryPressed(viewState)
            }

            is ViewState.Ready -> {
                onReadyPlayPausePressed()
            }

            ViewState.Loading -> Unit
        }
    }

    public fun onDescriptionClicked() {
        withReadyViewState { viewState ->
            mutableViewState.update {
                // The overflow is made inaccessible while the description covers it.
                // onCloseClicked restores both flags.
                viewState.copy(isDescriptionShown = true, isOverflowAccessible = false)
            }
            audioUiInteractionTracker.onPodcastPlaylistDescriptionClicked()
        }
    }

    public fun onCloseClicked() {
        withReadyViewState { viewState ->
            mutableViewState.update { viewState.copy(isDescriptionShown = false, isOverflowAccessible = true) }
        }
    }

    /**
     * Starts an episode: it stops the old player, marks the item Loading, resolves the intent off
     * the main thread, then creates a new player and plays it through the auth gate.
     */
    public fun playEpisode(item: AmaliaPodcastPlaylistItemData) {
        val sessionId = sessionIdFactory.new_()
        val tracking = resolverTrackingFactory.create()
        val mcId = item.mcId

        // Check if user is trying to play the same item
        if (selectedEpisode.let { it is AmaliaPodcastPlaylistSelectedEpisodeState.Episode && it.item.mcId == mcId }) {
            return
        }
        // The item index starts at zero but tracking counts from one, so index 0 is reported as 1.
        val trackingIndex = item.index + 1
        audioUiInteractionTracker.onPodcastPlaylistItemClicked(mcId, trackingIndex)
        // The old player stops right away, so it does not keep playing while the new episode
        // resolves.
        currentPlayer?.stop()

        setSelectedEpisode(
            AmaliaPodcastPlaylistSelectedEpisodeState.Episode(
                item,
                AmaliaPodcastPlaylistItemState.State.Loading
            )
        )

        val trackingParameters = AmaliaAudioTrackingParameters(
            sessionId = sessionId,
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedPlaylist
        )
        val podcastIntent = AmaliaPodcastIntent(
            id = mcId,
            trackingParameters = trackingParameters
        )
        resolveEpisodeJob?.cancel()
        resolveEpisodeJob = viewModelScope.launch(mainDispatcher) {
            // Resolver tracking starts before the dispatcher switch.
            tracking.onInit(mcId, trackingParameters)
            val resolved = withContext(ioDispatcher) {
                podcastIntentResolver.resolve(podcastIntent)
            }
            when (resolved) {
                is AmaliaPodcastIntentResolveResult.Failure -> {
                    // If resolving fails, the selection is cleared and every item goes back to
                    // Stopped. The old player has already been stopped.
                    setSelectedEpisode(AmaliaPodcastPlaylistSelectedEpisodeState.None)
                    tracking.onError(resolved.exception)
                }

                is AmaliaPodcastIntentResolveResult.Success -> {
                    // The old player and its observer are released before the new one is stored,
                    // so they cannot write into the view state.
                    disposeCurrentPlayer()
                    currentPlayer = playerCoordinator.getPlayer(resolved.playable)
                    observeCurrentPlayerState()
                    playWithAuthGate()
                }
            }
        }
    }

    internal fun observeCurrentPlayerState() {
        val currentPlayer = currentPlayer ?: return
        // The earlier collector is cancelled, so only the newest player updates the view state.
        observePlayerStateJob?.cancel("New observer starting")
        observePlayerStateJob = viewModelScope.launch(mainDispatcher) {
            currentPlayer.stateFlow.collect { state ->
                onPlayerStateChange(state)
                state.progressOrNull?.let { handlePlayerProgressUpdate(it) }
            }
        }
    }

    /**
     * Each list item is rebuilt from selectedEpisode. Only the selected mcId gets its state, and
     * all others are Stopped. In Loading or Error, the state is left as it is.
     */
    private fun refreshViewStateOnSelectedEpisodeChange() {
        val viewState = viewState.value
        val newViewState = when (viewState) {
            is ViewState.Error, ViewState.Loading -> viewState
            is ViewState.Ready -> {
                val selectedEpisode = selectedEpisode
                val newEpisodeList = viewState.episodeItems.map {
                    val itemState = when (selectedEpisode) {
                        is AmaliaPodcastPlaylistSelectedEpisodeState.Episode -> {
                            if (it.data.mcId == selectedEpisode.item.mcId) {
                                selectedEpisode.state
                            } else {
                                AmaliaPodcastPlaylistItemState.State.Stopped
                            }
                        }

                        AmaliaPodcastPlaylistSelectedEpisodeState.None -> {
                            AmaliaPodcastPlaylistItemState.State.Stopped
                        }
                    }

                    it.copy(state = itemState)
                }
                // The play and loading flags follow only the selected episode, not any player that
                // might be present.
                val isPlaying = selectedEpisode is AmaliaPodcastPlaylistSelectedEpisodeState.Episode &&
                    selectedEpisode.state == AmaliaPodcastPlaylistItemState.State.Playing
                val isLoading = selectedEpisode is AmaliaPodcastPlaylistSelectedEpisodeState.Episode &&
                    selectedEpisode.state == AmaliaPodcastPlaylistItemState.State.Loading
                // Show the seekbar only while an episode is selected
                val newSeekbar = if (selectedEpisode is AmaliaPodcastPlaylistSelectedEpisodeState.Episode) {
                    viewState.seekbar.copy(isThumbVisible = true, isSeekEnabled = true)
                } else {
                    viewState.seekbar.copy(isThumbVisible = false, isSeekEnabled = false)
                }
                viewState.copy(
                    episodeItems = newEpisodeList,
                    isPlayerPlaying = isPlaying,
                    isPlayerLoading = isLoading,
                    seekbar = newSeekbar
                )
            }
        }
        mutableViewState.value = newViewState
    }

    private suspend fun refreshEpisodeProgress(selectedEpisodeState: AmaliaPodcastPlaylistSelectedEpisodeState) {
        if (selectedEpisodeState !is AmaliaPodcastPlaylistSelectedEpisodeState.Episode) return
        val selectedEpisode = selectedEpisodeState.item
        val viewState = viewState.value
        // Only Ready holds a list to update.
        if (viewState == ViewState.Loading || viewState is ViewState.Error) return
        if (viewState !is ViewState.Ready) return
        val updatedList = viewState.episodeItems.map { item ->
            if (item.data.mcId == selectedEpisode.mcId) {
                // The saved fraction is read from history, so it reflects the position stored
                // after playback left this episode.
                val progress = playerHistoryRepository.getSavedProgressFraction(playerHistoryKeyProvider.getKeyPodcast(item.data.mcId))
                item.copy(data = item.data.copy(playthroughFraction = progress))
            } else {
                item
            }
        }
        mutableViewState.value = viewState.copy(episodeItems = updatedList)
    }

    private fun onErrorRetryPressed(errorState: ViewState.Error) {
        viewModelScope.launch(mainDispatcher) {
            when (errorState.type) {
                // The playlist is fetched again only when setupPlaylist has run. Otherwise the
                // retry does nothing.
                ViewState.Error.Type.Playlist -> selectedPlaylistSlug?.let { fetchPlaylist(it) }
                // Retrying a player error reuses the current player. If none exists,
                // playWithAuthGate returns at once.
                ViewState.Error.Type.Player -> playWithAuthGate()
            }
        }
    }

    private fun onReadyPlayPausePressed() {
        if (currentPlayer == null) {
            onFirstTimePlay()
        } else {
            onPlayPause()
        }
    }

    /**
     * With no player yet, play starts the item with the latest lastModified. An empty list starts
     * nothing.
     */
    internal fun onFirstTimePlay() {
        withReadyViewState { viewState ->
            viewState.episodeItems.maxByOrNull { it.data.lastModified }?.let { item ->
                this.playEpisode(item.data)
            }
        }
    }

    private fun onPlayPause() {
        withReadyViewState { viewState ->
            viewModelScope.launch(mainDispatcher) {
                if (viewState.isPlayerPlaying) {
                    // Tracking is sent before the control acts, and only when a player with a
                    // playable exists.
                    notifyControlClicked(Control.Pause)
                    currentPlayer?.pause()
                } else {
                    notifyControlClicked(Control.Play)
                    playWithAuthGate()
                }
            }
        }
    }

    /**
     * Auth gate loading is shown until the gate answers. A failure or NotAllowed clears the
     * selection, while any other response keeps it.
     */
    internal suspend fun playWithAuthGate() {
        val currentPlayer = currentPlayer ?: return
        setLoadingAuthGate(true)
        audioAuthGateStarter.playAudioContent(currentPlayer) { response ->
            setLoadingAuthGate(false)
            if (response is MCDPGAuthProviderResponse.Failure || response == MCDPGAuthProviderResponse.Success.NotAllowed) {
                setSelectedEpisode(AmaliaPodcastPlaylistSelectedEpisodeState.None)
            }
        }
    }

    internal fun onPlayerStateChange(state: AmaliaAudioPlayerState) {
        withReadyViewState { viewState ->
            val episode = viewState.episodeItems.firstOrNull { it.data.mcId == state.mediaId }
                ?: return@withReadyViewState
            // Buffering and seeking show as Loading; anything but playing shows as Paused.
            val itemState = when {
                state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Buffering ||
                    state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Seeking -> AmaliaPodcastPlaylistItemState.State.Loading
                state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing -> AmaliaPodcastPlaylistItemState.State.Playing
                else -> AmaliaPodcastPlaylistItemState.State.Paused
            }
            setSelectedEpisode(AmaliaPodcastPlaylistSelectedEpisodeState.Episode(episode.data, itemState))
        }
    }

    private fun setLoadingAuthGate(loading: Boolean) {
        withReadyViewState { viewState ->
            mutableViewState.update {
                viewState.copy(isAuthGateLoading = loading)
            }
        }
    }

    internal fun handlePlayerProgressUpdate(progress: AmaliaProgress) {
        when (progress) {
            is AmaliaProgress.Finite -> {
                // Ignore player's progress updates temporarily, we are seeking the audio.
                if (isTrackingSeekbar) return

                val playerPosition = progress.position
                val duration = progress.duration
                val bufferedFraction = progress.bufferedFraction

                withReadyViewState { viewState ->
                    mutableViewState.update {
                        viewState.copy(
                            progress = progress,
                            seekbar = viewState.seekbar.copy(
                                max = duration.toFloat(),
                                progress = playerPosition.toFloat(),
                                secondaryProgress = duration * bufferedFraction
                            )
                        )
                    }
                }
            }

            AmaliaProgress.Unknown, AmaliaProgress.Infinite -> {
                withReadyViewState { viewState ->
                    mutableViewState.update {
                        // A fresh seekbar state is hidden, because it has no range to seek in when
                        // progress is Unknown or Infinite.
                        viewState.copy(progress = progress, seekbar = AmaliaSeekbarViewState(isThumbVisible = false, isSeekEnabled = false))
                    }
                }
            }
        }
    }

    internal fun fetchPlaylist(selectedSlug: PlaylistSlug) {
        viewModelScope.launch(mainDispatcher) {
            // Loading is set first, so a retry shows loading while the fetch runs off the main
            // thread.
            mutableViewState.value = ViewState.Loading
            mutableViewState.value = withContext(ioDispatcher) {
                playlistRepository.getPlaylist(selectedSlug.show, selectedSlug.playlist)
            }.toViewState()
            // Syncing runs after the result is stored, because it acts only in Ready state.
            syncWithCurrentPlayingPlayer()
        }
    }

    /**
     * When the app already plays an episode from this playlist, that player is adopted and
     * observed, so the embed shows its state. From then on, it is disposed like this model's own
     * player.
     */
    private fun syncWithCurrentPlayingPlayer() {
        // Only if the playlist is set successfully, try to sync
        withReadyViewState { readyState ->
            // See if any player is active at the moment
            val audioPlayer = currentAudioPlayerProvider.currentPlayer ?: return@withReadyViewState
            val mediaId = audioPlayer.state.mediaId
            // Check if the player is visible for this playlist
            val itemIds = readyState.episodeItems.map { it.data.mcId }
            // Players whose media is not in the list are left alone.
            if (itemIds.contains(mediaId)) {
                // If yes, set this as current player
                disposeCurrentPlayer()
                currentPlayer = audioPlayer
                // Start a new observer for updating the state
                observeCurrentPlayerState()
            }
        }
    }

    /**
     * The observer is cancelled before the player is disposed, so no update from a disposed player
     * reaches the view state.
     */
    internal fun disposeCurrentPlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        currentPlayer?.dispose()
        currentPlayer = null
    }

    private fun AmaliaResult<AmaliaPodcastPlaylist>.toViewState(): ViewState {
        return when (this) {
            is AmaliaResult.Failure -> {
                // for playlist error
                ViewState.Error(AmaliaException.ERROR_CODE_AUDIO_BACKEND.toString(), ViewState.Error.Type.Playlist)
            }

            is AmaliaResult.Success -> {
                ViewState.Ready(
                    title = this.value.title,
                    subtitle = "${this.value.numberOfClips} ${stringProvider.getString(StringKey.Media.Audio.Embed.Podcast.Episodes).lowercase()}",
                    description = this.value.description,
                    episodeItems = itemMapper.mapToPlaylistItems(this.value.episodes),
                    thumbnailUrl = this.value.image.buildUrl()
                )
            }
        }
    }

    internal fun notifyControlClicked(control: Control) {
        // Without a current player, or a player with no playable, no control is tracked.
        currentPlayer?.playable?.let {
            // Notify tracking about this
            playerControlTracking.notifyControlClicked(it, control)
        }
    }

    /**
     * Runs the block only in Ready state and returns null otherwise. Actions taken while Loading
     * or in Error are therefore dropped.
     */
    private fun <ReturnType> withReadyViewState(block: (ViewState.Ready) -> ReturnType): ReturnType? {
        return (viewState.value as? ViewState.Ready)?.let { viewState ->
            block(viewState)
        }
    }

    public sealed interface ViewState {
        public object Loading : ViewState

        public data class Ready(
            val title: String,
            val subtitle: String,
            val description: String,
            val episodeItems: List<AmaliaPodcastPlaylistItemState>,
            val thumbnailUrl: String? = null,
            val isPlayerPlaying: Boolean = false,
            val isPlayerLoading: Boolean = false,
            val isAuthGateLoading: Boolean = false,
            val progress: AmaliaProgress = AmaliaProgress.Unknown,
            val seekbar: AmaliaSeekbarViewState = AmaliaSeekbarViewState(),
            val isDescriptionShown: Boolean = false,
            val isOverflowAccessible: Boolean = true,
        ) : ViewState

        /**
         * Type decides what a retry does: Playlist fetches the list again, and Player plays again
         * through the auth gate.
         */
        public data class Error(
            val subtitle: String,
            val type: Type,
        ) : ViewState {
            public enum class Type {
                Player,
                Playlist,
            }
        }
    }
}
