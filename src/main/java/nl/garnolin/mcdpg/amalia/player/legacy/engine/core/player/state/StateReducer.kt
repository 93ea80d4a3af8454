package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Turns player, fetch and UI events into new ContentState values and stores them on stateMachine;
 * once release has been called, every entry point that checks isReleased stops, and emitState
 * ignores all updates.
 */
internal class StateReducer(
    private val stateMachine: StateMachine,
    private val playerExceptionMapper: PlayerExceptionMapper = PlayerExceptionMapper()
) {

    private var lastError: AmaliaException? = null
    private var isReleased = false
    private var isFirstProgress = true

    fun clearError() {
        lastError = null
    }

    fun onContentStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (isReleased) return

        var newState = stateMachine.state.cloneState()
        // A recorded fatal error overrides every player state: until clearError is called, any
        // playback-state change re-emits Error instead of Ready, Buffering, Idle or Completed.
        lastError?.let { error ->
            newState = ContentState.Error.from(previousState = stateMachine.state, error = error).also {
                it.isPlaying = false
                it.isPrepared = false
            }
        } ?: run {
            // Any other playbackState value leaves newState as a plain clone of the current state,
            // which emitState drops when it compares equal.
            when (playbackState) {
                Player.STATE_READY ->
                    newState = ContentState.Ready.from(previousState = stateMachine.state).also {
                        it.isPlaying = playWhenReady
                        it.isPrepared = true
                    }

                Player.STATE_BUFFERING ->
                    newState = ContentState.Buffering.from(previousState = stateMachine.state).also {
                        it.isPlaying = playWhenReady
                    }

                Player.STATE_IDLE ->
                    newState = ContentState.Idle.from(previousState = stateMachine.state).also {
                        it.isPlaying = false
                        it.isPrepared = false
                    }

                Player.STATE_ENDED ->
                    newState = ContentState.Completed.from(previousState = stateMachine.state).also {
                        it.isPlaying = false
                    }
            }
        }

        emitState(newState)
    }

    fun onPlayerError(error: PlaybackException?) {
        // A null error changes nothing and leaves lastError as it is.
        if (error == null) return

        val amaliaException = playerExceptionMapper.mapToAmaliaException(error, stateMachine.amaliaPlayer?.source)
        onAmaliaException(amaliaException)
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
        if (isReleased) return

        stateMachine.videoFormat = VideoFormat(width = width, height = height)
        val newState = stateMachine.state.cloneState().also { state ->
            state.videoWidth = width
            state.videoHeight = height
        }
        emitState(newState)
    }

    fun onStartFetchProduction() {
        if (isReleased) return

        val newState = ContentState.Fetching.from(previousState = stateMachine.state).also { it.isPlaying = false }
        emitState(newState)
    }

    fun onFetchProductionResult(result: AmaliaResult<ProductionInfo>) {
        if (isReleased) return

        // A failed fetch leaves the Fetching state in place; only a Success moves to Idle.
        if (result is AmaliaResult.Success) {
            val newState = ContentState.Idle.from(previousState = stateMachine.state).also { it.isPlaying = false }
            emitState(newState)
        }
    }

    fun onStartFetchOmnyClip() {
        if (isReleased) return

        val newState = ContentState.Fetching.from(previousState = stateMachine.state).also { it.isPlaying = false }
        emitState(newState)
    }

    fun onStartFetchPodcastEpisode() {
        if (isReleased) return

        val newState = ContentState.Fetching.from(previousState = stateMachine.state).also { it.isPlaying = false }
        emitState(newState)
    }

    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val newState = ContentState.Idle.from(previousState = stateMachine.state).also { it.isPlaying = false }
            emitState(newState)
        }
    }

    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val newState = ContentState.Idle.from(previousState = stateMachine.state).also { it.isPlaying = false }
            emitState(newState)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onProductionInfoAvailable(productionInfo: ProductionInfo, formNetwork: Boolean, fromMediaSource: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        fromNetwork: Boolean,
        fromMediaSource: Boolean
    ) {
    }

    /**
     * Unlike the other entry points, this one does not check isReleased, though emitState still
     * drops the update after release.
     */
    fun onArticleAudioMediaSourceResolved() {
        val newState = ContentState.Idle.from(previousState = stateMachine.state).also { it.isPlaying = false }
        emitState(newState)
    }

    fun onStartFetchAdTag() {
        if (isReleased) return

        val newState = ContentState.Fetching.from(previousState = stateMachine.state).also { it.isPlaying = false }
        emitState(newState)
    }

    fun onFetchAdTagResult(result: AmaliaResult<Ad.Target>) {
        if (isReleased) return

        if (result is AmaliaResult.Success) {
            val newState = ContentState.Idle.from(previousState = stateMachine.state).also { it.isPlaying = false }
            emitState(newState)
        }
    }

    fun updateSubtitles(
        subtitleTrackInfos: List<AmaliaTrackInfo>,
        selectedTrackInfo: AmaliaTrackInfo?
    ) {
        val newState = stateMachine.state.cloneState().also { state ->
            state.subtitles = subtitleTrackInfos.map { it.locale }
            // With no selected track, "off" is reported as the selected subtitle locale.
            state.selectedSubtitles = selectedTrackInfo?.locale ?: "off"
        }

        emitState(newState)
    }

    fun updateMetadata(contentMetaData: ContentMetadata) {
        val newState = stateMachine.state.cloneState().also { it.metadata = contentMetaData }
        emitState(newState)
    }

    fun updateUiState(update: (UIState) -> Unit) {
        if (isReleased) return

        val newState = stateMachine.state.cloneState()
        // The hash is taken before the update runs, so a callback that changes nothing emits no
        // state.
        val uiHash = stateMachine.state.ui.hashCode()
        // The callback gets a fresh UIState filled from the clone, so it never mutates the ui
        // object of the state currently held by stateMachine.
        val ui = UIState().also { it.copy(newState.ui) }
        update(ui)
        newState.ui = ui

        if (ui.hashCode() != uiHash) {
            emitState(newState)
        }
    }

    fun onProgress() {
        if (isReleased) return

        val position = stateMachine.playerManager.getPosition()
        val length = stateMachine.playerManager.getLength()
        val bufferedProgress = stateMachine.playerManager.getBufferedProgress()
        val live = stateMachine.playerManager.isLive()

        val progress = Progress(
            type = Progress.Type.Content,
            position = position,
            duration = length,
            bufferedProgress = bufferedProgress,
            isLive = live
        )

        stateMachine.progress = progress

        // onFirstProgress fires at most once per reducer; if no media source is set yet, the flag
        // is still cleared and the callback is skipped for good.
        if (isFirstProgress) {
            isFirstProgress = false
            val mediaSource = stateMachine.state.mediaSource ?: return
            stateMachine.onFirstProgress(mediaSource)
        }
    }

    fun updateSource(playerKey: String, src: AmaliaMediaSource?) {
        if (isReleased) return

        val newState = stateMachine.state.cloneState()
        newState.mediaSource = src
        newState.playerKey = playerKey

        // Forced so that setting the same source and key again still replaces the stored state.
        emitState(newState, true)
    }

    fun updateVolume(volume: Float) {
        if (isReleased) return

        val newState = stateMachine.state.cloneState()
        // Only an exact 0f counts as muted; for example, 0.01f stays unmuted.
        newState.isMuted = volume == 0f
        newState.volume = volume
        newState.adState.isMuted = newState.isMuted
        newState.adState.volume = volume
        emitState(newState)
    }

    fun updateSpeed(speed: Float) {
        if (isReleased) return

        // An equal speed emits nothing, so repeated calls with the same value leave the state
        // untouched.
        if (stateMachine.state.playbackSpeed != speed) {
            val newState = stateMachine.state.cloneState()
            newState.playbackSpeed = speed
            emitState(newState)
        }
    }

    fun onAmaliaException(amaliaException: AmaliaException) {
        if (isReleased) return

        // Non-fatal exceptions are dropped; only fatal ones are kept and reach the state.
        if (amaliaException.isFatal) {
            // Stored so later onContentStateChanged calls keep reporting this error.
            lastError = amaliaException
            val newState = ContentState.Error.from(previousState = stateMachine.state, error = amaliaException)
            newState.error = amaliaException
            // Forced so a repeat of an equal error still replaces the state.
            emitState(newState, true)
        }
    }

    private fun emitState(state: ContentState, forced: Boolean = false) {
        if (isReleased) return

        // Unforced updates are skipped when the new state equals the current one, so listeners on
        // stateMachine.state do not see duplicates.
        if (stateMachine.state != state || forced) {
            stateMachine.state = state
        }
    }

    fun release() {
        isReleased = true
        // Cleared here too, so a late progress tick cannot trigger onFirstProgress after release.
        isFirstProgress = false
    }

    fun reset() {
        emitState(
            ContentState.Idle.from(previousState = stateMachine.state).also {
                // The ad state is replaced with a fresh Idle so nothing from a previous ad carries
                // over.
                it.adState = AdState.Idle()
            }
        )
    }
}
