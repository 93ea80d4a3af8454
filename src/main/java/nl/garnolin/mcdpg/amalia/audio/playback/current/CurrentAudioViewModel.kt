package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioPendingSeek
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSection
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaAudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.util.AmaliaSpeedFormatter
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ext.setNextPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control.AmaliaAudioPlayerModernControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.core.ext.seekBackwards
import nl.garnolin.mcdpg.amalia.player.modern.core.ext.seekForwards
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getDurationOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getPositionOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

internal class CurrentAudioViewModel(
    private val currentPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val stringProvider: StringProvider,
    private val shareInfoProvider: ShareInfoProvider,
    private val interactionTracker: AmaliaAudioUiInteractionTracker,
    private val controlTracking: AmaliaAudioPlayerModernControlTracking,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val queueCalculator: AmaliaAudioQueueCalculator,
    private val mainDispatcher: CoroutineDispatcher,
    private val contentDescriptionFormatter: AmaliaContentDescriptionFormatter,
    audioPlaybackModule: AmaliaAudioPlaybackModule,
    themeModule: AmaliaThemeModule,
) : ViewModel() {
    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null

    val premiumIconRes: Int = themeModule.theme.icons.premium
    val liveIconRes: Int = audioPlaybackModule.liveLabelImage
    val shareEnabled: Boolean = shareInfoProvider.isShareEnabled

    /**
     * With no replay and one buffered slot, only the newest unconsumed event is kept; tryEmit
     * never suspends and older pending events are dropped.
     */
    private val errorEventMutable = MutableSharedFlow<HumanReadableErrorMessage>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val errorEventFlow = errorEventMutable.asSharedFlow()

    /**
     * Same policy as the error events: a late collector sees no past dismissal, and at most one is
     * buffered.
     */
    private val dismissEventMutable = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val dismissEventFlow = dismissEventMutable.asSharedFlow()

    private var currentAudioPendingSeek: CurrentAudioPendingSeek by mutableStateOf(CurrentAudioPendingSeek.None)
    private var previousPlayable: AmaliaAudioPlayable? by mutableStateOf(null)
    private var playable: AmaliaAudioPlayable? by mutableStateOf(null)
    private var currentPlayerState: AmaliaAudioPlayerState? by mutableStateOf(null)
    private var hasQueue: Boolean by mutableStateOf(false)
    private var requestedSection: CurrentAudioSection by mutableStateOf(CurrentAudioSection.Main)

    init {
        viewModelScope.launch(mainDispatcher) {
            currentPlayerProvider.createCurrentPlayerFlow(viewModelScope)
                .collect { player ->
                    // Remember whether a player was active before it gets disposed
                    val hadActivePlayer = activePlayer != null
                    disposeActivePlayer()
                    if (player == null) {
                        if (hadActivePlayer) {
                            dismiss()
                        }
                        return@collect
                    }
                    activePlayer = player
                    // The previous playable is kept so the main state can tell whether the change
                    // moved forwards or backwards in the queue.
                    previousPlayable = playable
                    playable = player.playable
                    observePlayerState()
                }
        }

        viewModelScope.launch(mainDispatcher) {
            queueCalculator.hasQueueFlow
                .collect {
                    hasQueue = it
                }
        }
    }

    private val currentProgress: AmaliaProgress?
        get() {
            return currentPlayerState?.playbackState?.let { it.getProgressOrNull() }
        }

    private val currentPositionMillis: Long?
        get() {
            // While dragging or waiting for the player to reach the target, the pending seek
            // position wins over the player's position so the scrubber does not jump back to the
            // old spot.
            val pendingSeekPositionMillis = when (val pendingSeek = currentAudioPendingSeek) {
                is CurrentAudioPendingSeek.None -> null
                is CurrentAudioPendingSeek.Ongoing -> pendingSeek.seekTo
                is CurrentAudioPendingSeek.Processing -> pendingSeek.soughtTo
            }
            return pendingSeekPositionMillis
                ?: currentProgress?.let { it.getPositionOrNull() }
        }

    private val currentProgressFraction: Float?
        get() {
            return currentPositionMillis?.let { position ->
                currentProgress?.let { progress ->
                    position.toFloat() / (progress.getDurationOrNull() ?: return@let null)
                }
            }
        }

    private val currentProgressTime: AmaliaAccessibleDuration?
        get() {
            return currentPositionMillis?.let { formatDuration(it) }
        }

    private val currentTotalDuration: AmaliaAccessibleDuration?
        get() {
            return currentProgress?.let { progress ->
                progress.getDurationOrNull()?.let { formatDuration(it) }
            }
        }

    private val currentSpeed: Float?
        get() {
            return currentPlayerState?.playerConfigState?.speed?.speed
        }

    private val currentSpeedString: String
        get() = currentSpeed
            ?.let { speed ->
                AmaliaSpeedFormatter.format(speed)
            }
            .orEmpty()

    val imageUrl: String? by derivedStateOf { playable?.imageUrl }

    private val controls: List<CurrentAudioControl>
        get() = buildList {
            val isLive = playable?.isLive ?: false
            // The order here is the on-screen order; skip buttons appear only with a queue, and
            // seeking is left out for live items.
            if (hasQueue) add(CurrentAudioControl.SkipToPrevious)
            if (!isLive) add(CurrentAudioControl.SeekBackwards)
            add(CurrentAudioControl.TogglePlay)
            if (!isLive) add(CurrentAudioControl.SeekForwards)
            if (hasQueue) add(CurrentAudioControl.SkipToNext)
        }

    val actions: List<CurrentAudioAction> by derivedStateOf {
        buildList {
            // Speed is not offered for live items, and the queue action only when a queue exists.
            if (playable?.isLive != true) add(CurrentAudioAction.ChangeSpeed)
            if (hasQueue) add(CurrentAudioAction.ShowQueue)
        }
    }

    val activeActions: List<CurrentAudioAction> by derivedStateOf {
        actions.filter { action ->
            when (action) {
                // Speed is shown as active whenever it differs from normal speed, including while
                // no speed is known.
                CurrentAudioAction.ChangeSpeed -> currentSpeed != 1.0f
                CurrentAudioAction.ShowQueue -> state is CurrentAudioSectionState.Queue
            }
        }
    }

    /**
     * Releases the player when the view model goes away; coroutines in viewModelScope are
     * cancelled by the framework.
     */
    override fun onCleared() {
        disposeActivePlayer()
    }

    fun onSpeedClick() {
        activePlayer?.setNextPlaybackSpeed()

        notifyControlClicked(Control.PlaybackSpeed)
    }

    fun onQueueClick() {
        requestedSection = CurrentAudioSection.Queue
    }

    fun closeQueue() {
        requestedSection = CurrentAudioSection.Main
    }

    fun onControlClick(control: CurrentAudioControl) {
        val activePlayer = activePlayer ?: return

        // Read before tracking and acting, so the tracked Pause or Play matches the action taken
        // on the same click.
        val isPlaying = activePlayer.state.playbackState.isPlayWhenReady

        val controlForTracking = when (control) {
            CurrentAudioControl.SkipToPrevious -> Control.SkipToPrevious
            CurrentAudioControl.SeekBackwards -> Control.Rewind
            CurrentAudioControl.TogglePlay -> if (isPlaying) Control.Pause else Control.Play
            CurrentAudioControl.SeekForwards -> Control.Forward
            CurrentAudioControl.SkipToNext -> Control.SkipToNext
        }

        // Tracking goes first so it still reports the playable that was current before a skip
        // replaces the player.
        notifyControlClicked(controlForTracking)
        when (control) {
            CurrentAudioControl.SkipToPrevious -> queuePlayer.playPreviousItem(
                AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            )
            CurrentAudioControl.SeekBackwards -> activePlayer.seekBackwards(15000L)
            CurrentAudioControl.TogglePlay ->
                if (isPlaying) activePlayer.pause() else activePlayer.play()

            CurrentAudioControl.SeekForwards -> activePlayer.seekForwards(15000L)
            CurrentAudioControl.SkipToNext -> queuePlayer.playNextItem(
                AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            )
        }
    }

    fun onSeek(progressFraction: Float) {
        val seekTo = currentProgress?.let { progress ->
            (progress.getDurationOrNull()?.times(progressFraction))?.toLong() ?: return
        } ?: return

        // Seek start is tracked once per drag: only the first onSeek call after None reports it,
        // later drag updates only move the target.
        when (currentAudioPendingSeek) {
            CurrentAudioPendingSeek.None -> notifyControlClicked(Control.SeekStart)
            is CurrentAudioPendingSeek.Ongoing,
            is CurrentAudioPendingSeek.Processing,
            -> Unit
        }

        currentAudioPendingSeek = CurrentAudioPendingSeek.Ongoing(seekTo)
    }

    fun onSeekFinished() {
        val seekTo = when (val seek = currentAudioPendingSeek) {
            CurrentAudioPendingSeek.None, is CurrentAudioPendingSeek.Processing -> return
            is CurrentAudioPendingSeek.Ongoing -> seek.seekTo
        }

        // The state moves to Processing before the player check, so the scrubber keeps the
        // released position even without a player; it only clears when a later progress update
        // lands near the target.
        currentAudioPendingSeek = CurrentAudioPendingSeek.Processing(seekTo)
        val activePlayer = activePlayer ?: return

        activePlayer.seek(seekTo)
        notifyControlClicked(Control.SeekRelease)
    }

    fun onShareButtonPressed() {
        val currentMediaId = currentMediaId ?: return
        interactionTracker.onPodcastOverlayShareClicked(currentMediaId)
    }

    private fun disposeActivePlayer() {
        // The state collection is cancelled before the player is disposed so no state from the
        // disposed player arrives afterwards.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }

    private fun observePlayerState() {
        // Only one collector may run, otherwise states from an old player could overwrite the
        // current one.
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob = viewModelScope.launch(mainDispatcher) {
            activePlayer?.stateFlow?.collect { state ->
                onNewPlayerState(state)
            }
        }
    }

    private fun onNewPlayerState(playerState: AmaliaAudioPlayerState) {
        currentPlayerState = playerState

        playerState.getProgressOrNull()?.also { progress ->
            updatePendingSeek(progress)
        }

        val playbackState = playerState.playbackState
        when (playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive,
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            -> Unit
            is AmaliaAudioPlayerPlaybackState.Content.Error -> {
                val exception = playbackState.exception
                onError(exception.toHumanReadable(stringProvider))
            }
            is AmaliaAudioPlayerPlaybackState.Content.Playing -> Unit
            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> Unit
        }
    }

    private fun updatePendingSeek(newProgress: AmaliaProgress) {
        val pendingSeekToCheck = currentAudioPendingSeek as? CurrentAudioPendingSeek.Processing
            ?: return
        val newPositionMillis = newProgress.getPositionOrNull() ?: return

        // A seek counts as settled once the player reports a position within 100 ms of the target,
        // e.g. target 60000 and reported 60050 clears it, 60150 does not; until then the scrubber
        // keeps showing the sought position instead of a stale one.
        if (abs(newPositionMillis - pendingSeekToCheck.soughtTo) < 100f) {
            currentAudioPendingSeek = CurrentAudioPendingSeek.None
        }
    }

    private fun onError(message: HumanReadableErrorMessage) {
        errorEventMutable.tryEmit(message)
    }

    private fun dismiss() {
        dismissEventMutable.tryEmit(Unit)
    }

    private fun formatDuration(millis: Long): AmaliaAccessibleDuration {
        val durationTime = millis.toDuration(DurationUnit.MILLISECONDS)

        // The milliseconds part is dropped from the text but kept in the millis field.
        return durationTime.toComponents { hours, minutes, seconds, _ ->
            AmaliaAccessibleDuration(
                millis = millis,
                formattedText = formatDuration(hours, minutes, seconds),
                contentDescription = contentDescriptionFormatter.formatDuration(
                    hours = hours,
                    minutes = minutes,
                    seconds = seconds,
                ),
            )
        }
    }

    /**
     * Hours are left out when zero, seconds are always two digits: 3725000 ms gives 1:2:05, and
     * 65000 ms gives 1:05.
     */
    private fun formatDuration(hours: Long, minutes: Int, seconds: Int): String = buildList {
        if (hours != 0L) add(hours.toString())
        add(minutes.toString())
        add("%02d".format(seconds))
    }.joinToString(":")

    private fun notifyControlClicked(controlForTracking: Control) {
        // Without an active player nothing is tracked, so clicks made between players go
        // unreported.
        val activePlayer = activePlayer ?: return

        controlTracking.notifyControlClicked(
            playable = activePlayer.playable,
            control = controlForTracking,
        )
    }

    private fun createMainState(): CurrentAudioSectionState.Main {
        // Read once so every field of this state comes from the same playable.
        val mutablePlayable = playable
        val shareInfo = mutablePlayable?.let { shareInfoProvider.getCurrentShareInfo(it) }
        val isPlaying = currentPlayerState?.playbackState?.isPlayWhenReady ?: false
        val isLive = mutablePlayable?.isLive ?: false

        val typeTag = when {
            // Premium takes precedence over live when both apply.
            mutablePlayable?.isPremium == true -> CurrentAudioTypeTag.Premium
            isLive -> CurrentAudioTypeTag.Live
            else -> CurrentAudioTypeTag.None
        }

        return CurrentAudioSectionState.Main(
            isPlaying = isPlaying,
            speed = currentSpeedString,
            title = mutablePlayable?.title,
            shareInfo = shareInfo,
            progressFraction = currentProgressFraction,
            progressTime = currentProgressTime,
            totalDuration = currentTotalDuration,
            description = mutablePlayable?.descriptionHtml,
            controls = controls,
            change = calculatePlayableChange(),
            typeTag = typeTag,
            showScrubber = !isLive,
        )
    }

    private fun calculatePlayableChange(): CurrentAudioSectionState.Main.Change {
        var change = CurrentAudioSectionState.Main.Change.Other

        val previousPlayable = previousPlayable ?: return change
        val currentPlayable = playable ?: return change

        val currentPlayableIndex = queueCalculator.getItemIndex(currentPlayable)
        val previousPlayableIndex = queueCalculator.getItemIndex(previousPlayable)

        // An index of -1 means the item is not in the queue; then the change stays Other, as it
        // does for equal indexes.
        if (currentPlayableIndex != -1 && previousPlayableIndex != -1) {
            if (currentPlayableIndex < previousPlayableIndex) {
                change = CurrentAudioSectionState.Main.Change.BackwardsInQueue
            } else if (currentPlayableIndex > previousPlayableIndex) {
                change = CurrentAudioSectionState.Main.Change.ForwardsInQueue
            }
        }

        return change
    }

    private val currentMediaId: String?
        get() = currentPlayable?.mediaId

    private val currentPlayable: AmaliaAudioPlayable?
        get() = activePlayer?.playable

    /**
     * Derived from Compose state, so it is recomputed when the section, playable, player state,
     * queue flag or pending seek changes.
     */
    val state: CurrentAudioSectionState by derivedStateOf {
        when (requestedSection) {
            CurrentAudioSection.Main -> createMainState()
            CurrentAudioSection.Queue -> {
                // There's no queue anymore. Return to main.
                if (!hasQueue) {
                    createMainState()
                } else {
                    queueCalculator.getCurrentItem()
                    CurrentAudioSectionState.Queue
                }
            }
        }
    }
}
