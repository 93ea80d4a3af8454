package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AmaliaAudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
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
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastPlayableMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

@Suppress("LongParameterList")
internal class PodcastSingleEmbedViewModel(
    private val mediaId: String,
    private val sessionId: String,
    private val sdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule,
    private val audioAuthGateStarter: AmaliaAudioAuthGateStarter,
    private val playerControlTracking: AmaliaAudioPlayerModernControlTracking,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastPlayableMapper: AmaliaPodcastPlayableMapper,
    private val podcastRepository: AmaliaPodcastEpisodeRepository,
    private val trackingReducerFactory: AmaliaAudioPlayerModernResolverTrackingReducer.Factory,
    private val stringProvider: StringProvider,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    podcastUiModule: AmaliaPodcastUiModule,
) : ViewModel() {
    private var player: AmaliaAudioPlayer? = null
    private var playerJob: Job? = null
    private var isTrackingSeekbar: Boolean = false
    private var episode: MyChannelsPodcastEpisode? = null

    /**
     * The initial state shows zero progress and zero duration. The bookmark flag is read once here
     * and is not updated if the feature set changes later.
     */
    private val mutableState: MutableStateFlow<PodcastSingleEmbedState> = run {
        val premiumIcon = themeModule.theme.icons.premium
        val isBookmarkEnabled = podcastUiModule.featureProvider.invoke().contains(MCDPGPodcastUiFeature.Bookmark)
        val initialProgress = createAccessibleDuration(0)
        val initialDuration = createAccessibleDuration(0)
        MutableStateFlow(
            PodcastSingleEmbedState(
                position = initialProgress,
                duration = initialDuration,
                premiumResId = premiumIcon,
                isBookmarkEnabled = isBookmarkEnabled,
            ),
        )
    }

    val state: StateFlow<PodcastSingleEmbedState>
        get() = mutableState

    init {
        viewModelScope.launch {
            loadPodcast()
        }
    }

    /**
     * Releases the player when the ViewModel is destroyed. viewModelScope cancels the remaining
     * coroutines on its own.
     */
    override fun onCleared() {
        clearPlayer()
    }

    /**
     * Turns milliseconds into display text and a spoken description. For example, 0 gives the
     * zero-duration text and its accessible description.
     */
    private fun createAccessibleDuration(durationMs: Long): AmaliaAccessibleDuration {
        val durationCd = contentDescriptionFormatter.formatDuration(durationMs)
        return AmaliaAccessibleDuration(
            millis = durationMs,
            formattedText = durationMs.toHHmSS(),
            contentDescription = durationCd,
        )
    }

    /**
     * Called once from init. A failure only shows an error, and no player is created.
     */
    private suspend fun loadPodcast() {
        val result = podcastRepository.getPodcastEpisode(mediaId)

        when (result) {
            is AmaliaResult.Failure -> onPodcastFailure(mediaId, result.e)
            is AmaliaResult.Success -> onPodcastSuccess(result.value)
        }
    }

    /**
     * The episode is stored before any state update so it is available to later steps.
     */
    private fun onPodcastSuccess(episode: MyChannelsPodcastEpisode) {
        this.episode = episode

        val playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline
        val parameters = AmaliaAudioTrackingParameters(
            sessionId = sessionId,
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = playbackMode,
        )
        val audioPlayable = podcastPlayableMapper.toPlayable(episode, parameters)

        val trackingReducer = trackingReducerFactory.create(
            mediaId = audioPlayable.mediaId,
            trackingParameters = parameters,
            playbackType = PlaybackType.Audio.Podcast,
        )
        // The tracking reducer is created and initialised before the player is attached.
        trackingReducer.onInitPlayer()

        // Bookmark and history loading launch their own coroutines and do not block setMediaData
        // or setPlayer.
        loadBookmarkState(episode)
        loadProgressHistory(episode)
        setMediaData(audioPlayable)
        setPlayer(audioPlayable)
    }

    private fun onPodcastFailure(mediaId: String, throwable: Throwable) {
        // The UI always shows a generic API error built from a fresh exception. The real cause
        // goes only to the log.
        val exception = AmaliaAudioApiException()
        setError(exception.toHumanReadable(stringProvider))
        log("Failed to fetch podcast for single embed: $mediaId", throwable)
    }

    /**
     * Progress is applied first. Errors and the play state follow, so an error and a state change
     * arriving together both reach the UI.
     */
    private fun onStateChange(state: AmaliaAudioPlayerState) {
        val playbackState = state.playbackState

        val progress = state.getProgressOrNull()
        if (progress != null) {
            onProgress(
                progress = progress,
                isFinished = playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed,
            )
        }

        val isError = playbackState is AmaliaAudioPlayerPlaybackState.Content.Error
        if (isError) {
            setError(playbackState.exception.toHumanReadable(stringProvider))
        }

        val isBuffering = playbackState is AmaliaAudioPlayerPlaybackState.Content.Buffering

        // Buffering and seeking both show as loading. Everything other than playing, such as
        // paused, completed, error or inactive, shows as idle.
        val playState = when {
            isBuffering || playbackState is AmaliaAudioPlayerPlaybackState.Content.Seeking ->
                PodcastSingleEmbedState.PlayState.Loading

            playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing ->
                PodcastSingleEmbedState.PlayState.Playing

            else ->
                PodcastSingleEmbedState.PlayState.Idle
        }

        // Exhaustive over every playback state, so adding a new state is a compile error here. The
        // overlay is hidden only while inactive or in error; paused and completed keep it.
        val showNotPlayingOverlay = when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Error -> false
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> true
            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> true
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> true
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> true
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> true
        }

        mutableState.update {
            it.copy(
                playState = playState,
                isSeekEnabled = showNotPlayingOverlay,
            )
        }
    }

    private fun setError(error: HumanReadableErrorMessage) {
        // Error text fills title and subtitle only when they are blank, so episode metadata
        // already shown is never replaced by an error message.
        mutableState.update {
            it.copy(
                title = it.title.orEmpty().ifBlank { error.message },
                subtitle = it.subtitle.orEmpty().ifBlank { error.errorCode.toString() },
            )
        }
    }

    private fun setMediaData(audioPlayable: AmaliaAudioPlayable) {
        mutableState.update {
            it.copy(
                title = audioPlayable.title,
                subtitle = getPublicationDate(audioPlayable),
                imageUrl = audioPlayable.imageUrl,
                isLive = audioPlayable.isLive,
                isPremium = audioPlayable.isPremium,
            )
        }
    }

    /**
     * The bufferedFraction argument is written to bufferFraction, which is the value the
     * progress bar reads.
     */
    private fun setProgress(currentPosition: Long, totalDuration: Long, bufferedFraction: Float, isFinished: Boolean) {
        mutableState.update {
            it.copy(
                position = createAccessibleDuration(currentPosition),
                duration = createAccessibleDuration(totalDuration),
                bufferFraction = bufferedFraction,
                isFinished = isFinished,
            )
        }
    }

    private fun onProgress(progress: AmaliaProgress, isFinished: Boolean) {
        // While the user drags the seekbar, player progress updates are dropped so they do not
        // pull the thumb back to the playing position.
        if (isTrackingSeekbar) return

        when (progress) {
            is AmaliaProgress.Finite -> {
                setProgress(
                    currentPosition = progress.position,
                    totalDuration = progress.duration,
                    bufferedFraction = progress.bufferedFraction,
                    isFinished = isFinished,
                )
            }
            // Infinite and unknown progress leave the last shown position and duration unchanged,
            // so a saved history position stays visible.
            AmaliaProgress.Infinite -> {
                // skip
            }
            AmaliaProgress.Unknown -> {
                // skip
            }
        }
    }

    private fun loadBookmarkState(episode: MyChannelsPodcastEpisode) {
        // When the bookmark feature is off, the provider is never queried and isBookmarked keeps
        // its initial value.
        if (!state.value.isBookmarkEnabled) return

        viewModelScope.launch {
            // A null answer from the provider counts as not bookmarked.
            val bookmarked = podcastBookmarkProvider.isSaved(episode.podcastEpisode.id) ?: false

            mutableState.update {
                it.copy(
                    isBookmarked = bookmarked,
                )
            }
        }
    }

    /**
     * Runs concurrently with the player collector. Whichever finishes last sets progress, so live
     * player progress can be overwritten by the saved history values.
     */
    private fun loadProgressHistory(episode: MyChannelsPodcastEpisode) {
        viewModelScope.launch {
            val historyKey = playerHistoryKeyProvider.getKeyPodcast(episode.podcastEpisode.id)
            val isFinished = playerHistoryRepository.hasBeenCompleted(historyKey)
            val progress = playerHistoryRepository.getSavedProgressPosition(historyKey)
            // A duration stored in history wins over the episode's own duration. The episode value
            // is used only when history has none.
            val duration = playerHistoryRepository.getDurationOrNull(historyKey) ?: episode.podcastEpisode.durationMs

            setProgress(
                currentPosition = progress,
                totalDuration = duration,
                bufferedFraction = 0f,
                isFinished = isFinished,
            )
        }
    }

    private fun setPlayer(playable: AmaliaAudioPlayable) {
        // Any previous player and its collector are released first, so two players never feed
        // state at once.
        clearPlayer()

        player = playerCoordinator.getPlayer(playable)

        playerJob = viewModelScope.launch {
            // If getPlayer returns null, the job finishes at once and no state is ever collected.
            player?.stateFlow?.collect { playerState ->
                onStateChange(playerState)
            }
        }
    }

    private fun clearPlayer() {
        // The collector is cancelled before the player is disposed, so no state from a disposed
        // player reaches the UI.
        playerJob?.cancel()
        playerJob = null

        player?.dispose()
        player = null
    }

    private fun getPublicationDate(audioPlayable: AmaliaAudioPlayable): String =
        audioPlayable.publicationTimestamp.toDisplayDateString(
            locale = sdkSettings.formatLocale,
        )
}
