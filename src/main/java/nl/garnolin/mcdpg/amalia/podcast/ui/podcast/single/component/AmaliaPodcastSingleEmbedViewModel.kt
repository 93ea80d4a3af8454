package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.common.view.seekbar.listener.AmaliaSeekbarListener
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver.AmaliaAudioPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaPodcastSingleEmbedViewModel internal constructor(
    private val mediaId: String,
    private val sessionId: String,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val podcastPlayableMapper: AmaliaPodcastPlayableMapper,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule,
    private val featureProvider: () -> Set<MCDPGPodcastUiFeature>,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val resolverTrackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
) : AmaliaSeekbarListener {

    private val scope = CoroutineScope(mainDispatcher)
    private val mutableViewState = MutableStateFlow(
        value = AmaliaPodcastSingleEmbedViewState(
            premiumIndicator = themeModule.theme.icons.premium,
            liveIndicatorText = stringProvider.getString(StringKey.Media.Playback.Live),
        ),
    )

    public val viewState: StateFlow<AmaliaPodcastSingleEmbedViewState> = mutableViewState.asStateFlow()

    private var episode: MyChannelsPodcastEpisode? = null

    private var player: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null
    private var isTrackingSeekbar: Boolean = false

    init {
        scope.launch {
            fetchPodcast()
        }
    }

    public fun onPlayPausePressed() {
        scope.launch(mainDispatcher) {
            // The decision follows the view state, so the button toggles according to what is
            // shown, not a separate query to the player.
            when (viewState.value.isPlaying) {
                true -> {
                    player?.pause()
                    notifyControlClicked(control = Control.Pause)
                }
                false -> {
                    startPlaying()
                }
            }
        }
    }

    /**
     * Only the view state moves while dragging; the player is sought once, on release.
     */
    public override fun onSeeking(progress: Long): Unit = mutableViewState.update {
        it.copy(timePositionMillis = progress, seekbar = it.seekbar.copy(progress = progress.toFloat()))
    }

    public override fun onSeekingStart() {
        scope.launch(mainDispatcher) {
            isTrackingSeekbar = true
            notifyControlClicked(control = Control.SeekStart)
        }
    }

    public override fun onSeekingStop(progress: Long) {
        scope.launch(mainDispatcher) {
            // The seek is issued before the tracking flag is cleared, so progress updates that
            // arrive meanwhile do not pull the thumb back to the old position.
            player?.seek(progress)
            isTrackingSeekbar = false
            notifyControlClicked(control = Control.SeekRelease)
        }
    }

    public fun dispose() {
        // The scope is cancelled first, so the state collector and any pending launches stop
        // before the player itself is disposed.
        scope.cancel("ViewModel disposed")
        disposePlayer()
    }

    private suspend fun fetchPodcast() {
        val podcastResult = podcastEpisodeRepository.getPodcastEpisode(mediaId)
        if (podcastResult is AmaliaResult.Success) {
            val episode = podcastResult.value
            this.episode = episode

            val trackingParameters = AmaliaAudioTrackingParameters(
                sessionId = sessionId,
                startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
                playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline
            )
            val playable = podcastPlayableMapper.toPlayable(
                podcastEpisode = episode,
                trackingParameters = trackingParameters
            )
            // The tracking reducer is created and initialised for each successful fetch, so a
            // retry from startPlaying initialises it again.
            resolverTrackingReducerFactory.create(
                mediaId = playable.mediaId,
                trackingParameters = trackingParameters,
                playbackType = PlaybackType.Audio.Podcast
            ).onInitPlayer()

            setMediaMetaData(playable)

            setBookmarkState(episode)

            loadPersistedProgressState(episode)

            // The new player is fetched before the old one is disposed, and only then stored and
            // observed; a second fetch (from startPlaying) therefore replaces the previous player
            // and its collector instead of leaving two collectors writing to the view state.
            val player = playerCoordinator.getPlayer(playable)
            disposePlayer()

            this.player = player
            observePlayerStateJob = scope.launch { player.stateFlow.collect { onStateChange(it) } }
        } else if (podcastResult is AmaliaResult.Failure) {
            val e = podcastResult.e
            log("Failed to fetch podcast for single embed: $mediaId", throwable = e)
            // The failure's own exception is logged but not shown; the user sees a generic audio
            // API error message.
            setError(AmaliaAudioApiException().toHumanReadable(stringProvider))
            // Without an episode, bookmark actions could not act, so the bookmark control is
            // removed.
            hideBookmarkStatus()
        }
    }

    private fun loadPersistedProgressState(
        episode: MyChannelsPodcastEpisode,
    ) {
        val key = playerHistoryKeyProvider.getKeyPodcast(episodeId = episode.podcastEpisode.id)
        scope.launch(mainDispatcher) {
            // These three reads run one after another on the main dispatcher; the emitted state
            // can be overwritten by the player's first Finite progress update.
            val position = playerHistoryRepository.getSavedProgressPosition(key = key)
            val isCompleted = playerHistoryRepository.hasBeenCompleted(key = key)
            val duration = playerHistoryRepository.getDuration(key = key)
            // A stored duration of 0 means no history for this key, so the episode's own duration
            // is used. Example: stored 0 and episode 1800000 ms gives a seekbar max of 1800000.
            val progress = if (duration != 0L) duration else episode.podcastEpisode.durationMs
            emitProgressState(
                position = position,
                duration = progress,
                bufferedProgress = 0f,
                isFinished = isCompleted,
            )
        }
    }

    private fun emitProgressState(position: Long, duration: Long, bufferedProgress: Float, isFinished: Boolean) {
        mutableViewState.update {
            it.copy(
                timePositionMillis = position,
                durationMillis = duration,
                seekbar = it.seekbar.copy(
                    max = duration.toFloat(),
                    progress = position.toFloat(),
                    secondaryProgress = bufferedProgress * duration,
                ),
                isFinished = isFinished,
            )
        }
    }

    private fun hideBookmarkStatus() = mutableViewState.update { it.copy(bookmarkState = null) }

    private fun hideLoadingAuthGate(): Unit = mutableViewState.update { it.copy(isLoadingAuthGate = false) }

    private fun onStateChange(state: AmaliaAudioPlayerState) {
        val playback = state.playbackState
        state.progressOrNull?.also { handleProgress(it, playback is AmaliaAudioPlayerPlaybackState.Content.Completed) }
        (playback as? AmaliaAudioPlayerPlaybackState.Content.Error)?.also { setError(it.exception.toHumanReadable(stringProvider)) }

        // The seekbar is hidden and disabled together when playback is in error or inactive; every
        // other state shows it.
        val seekbarEnabled = playback !is AmaliaAudioPlayerPlaybackState.Content.Error && playback !is AmaliaAudioPlayerPlaybackState.Inactive
        mutableViewState.update {
            it.copy(
                seekbar = it.seekbar.copy(
                    isSeekEnabled = seekbarEnabled,
                    isThumbVisible = seekbarEnabled
                ),
                isPlaying = playback is AmaliaAudioPlayerPlaybackState.Content.Playing,
                isLoading = (playback is AmaliaAudioPlayerPlaybackState.Content.Buffering) || (playback is AmaliaAudioPlayerPlaybackState.Content.Seeking),
            )
        }
    }

    private fun setError(errorMessage: HumanReadableErrorMessage) {
        mutableViewState.update { current ->
            current.copy(
                title = if (current.title.isNullOrBlank()) errorMessage.message else current.title,
                subtitle = if (current.subtitle.isNullOrBlank()) errorMessage.errorCode.toString() else current.subtitle,
            )
        }
    }

    private fun setMediaMetaData(playable: AmaliaAudioPlayable) {
        mutableViewState.update { current ->
            current.copy(
                title = playable.title,
                subtitle = playable.publicationTimestamp.toDisplayDateString(locale = sdkSettings.formatLocale),
                thumbnailUrl = playable.imageUrl,
                isLive = playable.isLive,
                isPremiumContent = playable.isPremium,
            )
        }
    }

    private fun showBookmarkStatus(isBookmarked: Boolean) {
        val bookmarkState = AmaliaPodcastSingleEmbedViewState.BookmarkState(
            isBookmarked = isBookmarked,
            image = podcastBookmarkUiProvider.getImage(isBookmarked),
            text = podcastBookmarkUiProvider.getText(isBookmarked),
        )
        mutableViewState.update {
            it.copy(bookmarkState = bookmarkState)
        }
    }

    private fun showLoadingAuthGate(): Unit = mutableViewState.update { it.copy(isLoadingAuthGate = true) }

    private fun disposePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        player?.dispose()
        player = null
    }

    private fun addPodcastBookmark() {
        scope.launch(mainDispatcher) {
            // Does nothing if no episode has been loaded yet.
            val episode = this@AmaliaPodcastSingleEmbedViewModel.episode ?: return@launch
            val success = podcastBookmarkProvider.addEpisode(episode.podcastEpisode, MCDPGPodcastBookmarkActionOrigin.Embed)
            // The icon and text change only on a successful save, so a failed call leaves the
            // previous state shown.
            if (success) {
                showBookmarkStatus(isBookmarked = true)
            }
        }
    }

    private fun removePodcastBookmark() {
        scope.launch(mainDispatcher) {
            val episode = this@AmaliaPodcastSingleEmbedViewModel.episode ?: return@launch
            val success = podcastBookmarkProvider.remove(episode.podcastEpisode.id, MCDPGPodcastBookmarkActionOrigin.Embed)
            if (success) {
                showBookmarkStatus(isBookmarked = false)
            }
        }
    }

    private fun handleProgress(progress: AmaliaProgress, isFinished: Boolean) {
        // While the user drags the seekbar, player progress is ignored so it does not overwrite
        // the position set by onSeeking; the flag is cleared only after the seek has been issued
        // in onSeekingStop.
        if (isTrackingSeekbar) return
        when (progress) {
            is AmaliaProgress.Finite -> emitProgressState(
                position = progress.position,
                duration = progress.duration,
                bufferedProgress = progress.bufferedFraction,
                isFinished = isFinished
            )

            // Live or unknown streams have no usable position or duration, so the last emitted
            // progress, possibly the persisted one, stays on screen.
            AmaliaProgress.Infinite -> { /* Nothing */ }
            AmaliaProgress.Unknown -> { /* Nothing */ }
        }
    }

    private fun setBookmarkState(episode: MyChannelsPodcastEpisode) {
        // The feature set is read once, when the fetch runs, so a later change takes effect only
        // on the next fetch.
        val supportsBookmarking = featureProvider().contains(MCDPGPodcastUiFeature.Bookmark)
        scope.launch(ioDispatcher) {
            if (!supportsBookmarking) {
                hideBookmarkStatus()
                return@launch
            }

            // A null answer from the provider is treated as not bookmarked.
            val isBookmarked = podcastBookmarkProvider.isSaved(episode.podcastEpisode.id) ?: false
            showBookmarkStatus(isBookmarked = isBookmarked)
        }
    }

    private suspend fun notifyControlClicked(control: Control) {
        // Tracking is skipped when there is no player, for example while a seek starts before the
        // fetch has finished.
        player?.playable?.let { playable ->
            playerControlTracking.notifyControlClicked(playable, control)
        }
    }

    private suspend fun startPlaying() {
        var player = player
        if (player != null) {
            startPlayback(model = this, player = player)
            return
        }

        // No player exists yet, either because the first fetch failed or has not finished, so the
        // episode is fetched again here and the play request is served from the player that fetch
        // sets up.
        this.fetchPodcast()
        player = this.player
        // fetchPodcast leaves player null on a Failure result, so a failed retry ends the play
        // request with only a log line.
        if (player == null) {
            log("Cannot play podcast with id: $mediaId - fetch and setup failed")
            return
        }

        startPlayback(model = this, player = player)
    }

    private suspend fun startPlayback(model: AmaliaPodcastSingleEmbedViewModel, player: AmaliaAudioPlayer) {
        // The loading indicator stays on until the auth gate invokes its callback.
        model.showLoadingAuthGate()
        model.audioAuthGateStarter.playAudioContent(player) {
            model.hideLoadingAuthGate()
        }
        // The Play control is reported after the auth gate call has returned, whatever its
        // outcome.
        model.notifyControlClicked(control = Control.Play)
    }

    /**
     * Does nothing while bookmark state is null, that is when bookmarking is unsupported or the
     * fetch failed.
     */
    internal fun togglePodcastBookmark(): Unit = viewState.value.bookmarkState?.let { bookmarkState ->
        when (bookmarkState.isBookmarked) {
            true -> removePodcastBookmark()
            false -> addPodcastBookmark()
        }
    } ?: Unit
}
