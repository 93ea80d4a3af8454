package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.annotation.OptIn
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.pellatix.trackerproperties.MCDPGAdTagProperties

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTracking
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension.key
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.AmaliaPlayerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.history.HistoryItemMapper
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

@OptIn(UnstableApi::class)
internal class StateMachine(
    val playerManager: PlayerManagerLegacy,
    stateMachineTrackingFactory: StateMachineTrackingFactory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val contentMetadataFactory: ContentMetadata.Factory,
    private val module: AmaliaPlayerCommonModule,
    private val historyItemMapper: HistoryItemMapper,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
) {

    // Engine
    var amaliaPlayer: AmaliaPlayerLegacy? = null
        set(value) {
            // The new engine gets this machine's listeners; the previous engine's listeners are
            // not removed here, so assigning null (as release does) leaves the old engine still
            // calling in.
            field = value
            field?.exoPlayerEngine?.addListener(contentPlayerListener)
            field?.exoPlayerEngine?.addAnalyticsListener(tracking)
        }

    // Progression
    var progressionFlow: Flow<Progress>? = null
    var progressionFlowRunning = false
    private var progressionJob: Job? = null

    // Scope
    private val io = CoroutineScope(ioDispatcher)
    private val main = CoroutineScope(mainDispatcher)

    // Listeners
    private val listeners = CopyOnWriteArrayList<StateListener>()

    // ContentState
    internal val stateReducer = StateReducer(this)
    val adStateReducer = AdStateReducer(this)

    private var previousState: ContentState = ContentState.Idle()
    var adProgress: Progress = Progress(type = Progress.Type.Ad)
        set(progress) {
            field = progress
            // The ad progress is mirrored into the current state's adState before listeners hear
            // of it, so a listener reading state.adState sees the same value.
            state.adState.progress = progress
            updateAdProgress()
        }

    var progress: Progress = Progress(type = Progress.Type.Content)
        set(value) {
            field = value
            // Like adProgress, the state is updated first so listeners and the stored history
            // agree with state.progress.
            state.progress = value
            updateProgress()

            // Each progress update is also saved to player history under the current source key;
            // without a source key nothing is saved.
            this.playerManager.sourceKey?.let { sourceKey ->
                runUncancellable {
                    playerHistoryRepository.setProgress(sourceKey, progress.position, progress.duration)
                }
            }
        }

    var state: ContentState = ContentState.Idle()
        set(newState) {
            // previousState keeps the value being replaced, so it always lags the current state by
            // exactly one assignment.
            previousState = field
            field = newState
            // Every assignment notifies listeners, even when the new state equals the old one.
            updateState()
        }

    val adState: AdState
        get() = state.adState

    var videoFormat: VideoFormat = VideoFormat()
        set(format) {
            field = format
            updateVideoFormat()
        }

    private val contentPlayerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            stateReducer.onContentStateChanged(
                playWhenReady = playWhenReady,
                playbackState = playbackState,
            )
        }

        override fun onPlayerError(error: PlaybackException) {
            stateReducer.onPlayerError(error)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            stateReducer.updateSpeed(playbackParameters.speed)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            stateReducer.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        override fun onCues(cueGroup: CueGroup) {
            listeners.forEach { listener ->
                listener.onCues(cueGroup.cues)
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            stateReducer.updateSubtitles(
                subtitleTrackInfos = playerManager.trackManager.getSubtitleTrackInfos(),
                selectedTrackInfo = playerManager.trackManager.getSelectedTrackInfo(type = AmaliaTrackInfoType.Subtitle),
            )
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            val updatedContentMetaData = contentMetadataFactory.create(
                mediaSource = state.mediaSource,
                mediaMetadata = mediaMetadata,
            )

            stateReducer.updateMetadata(updatedContentMetaData)
        }
    }

    // Tracking info for tracking APIs
    val tracking: StateMachineTracking =
        stateMachineTrackingFactory.create(playerManager.key, playerManager.type.toReducerType()).also {
            addStateListener(it)
        }

    // Computed

    private val key: String
        get() = state.key

    fun onAppEnteredBackground() {
        listeners.forEach { listener ->
            listener.onAppEnteredBackground()
        }
    }

    fun onAppEnteredForeground() {
        listeners.forEach { listener ->
            listener.onAppEnteredForeground()
        }
    }

    fun onAdEvent(adEvent: AdEvent?) {
        tracking.onAdEvent(adEvent)
        // Tracking sees every call including null events; the reducer only gets non-null ones. The
        // same pattern holds for ad errors, ad loading and ad preparation.
        adEvent?.let { adStateReducer.onAdEvent(it) }
    }

    fun onAdErrorEvent(error: AdErrorEvent?) {
        tracking.onAdErrorEvent(key, error)
        error?.let { adStateReducer.onAdErrorEvent(it) }
    }

    fun onAdStopped() {
        tracking.onAdStopped()
        adStateReducer.onAdStopped()
    }

    fun onPrepareAd(request: AdsRequest?) {
        tracking.onPrepareAd(request)
        request?.let { adStateReducer.onPrepare() }
    }

    fun onPrepareContent(src: AmaliaMediaSource?) {
        tracking.onPrepareContent(src)
    }

    fun onInitPlayerManager() {
        tracking.onInitPlayerManager()
    }

    fun onStartFetchProduction() {
        tracking.onStartFetchProduction(key = key)
        stateReducer.onStartFetchProduction()
    }

    fun onFetchProductionResult(result: AmaliaResult<ProductionInfo>) {
        tracking.onFetchProductionResult(key, result)
        stateReducer.onFetchProductionResult(result)

        if (result is AmaliaResult.Success) {
            onProductionInfoAvailable(
                productionInfo = result.value,
                fromNetwork = true,
                fromMediaSource = false,
            )
        }
    }

    fun onProductionInfoAvailable(
        productionInfo: ProductionInfo,
        fromNetwork: Boolean,
        fromMediaSource: Boolean,
    ) {
        tracking.onProductionInfoAvailable(productionInfo, fromNetwork, fromMediaSource)
        stateReducer.onProductionInfoAvailable(productionInfo, fromNetwork, fromMediaSource)
    }

    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode>) {
        tracking.onFetchPodcastEpisodeResult(result)
        stateReducer.onFetchPodcastEpisodeResult(result)

        if (result is AmaliaResult.Success) {
            onPodcastEpisodeAvailable(
                podcastEpisode = result.value.podcastEpisode,
                fromNetwork = true,
                fromMediaSource = false,
            )
        }
    }

    fun onStartFetchPodcastEpisode() {
        tracking.onStartFetchPodcastEpisode()
        stateReducer.onStartFetchPodcastEpisode()
    }

    fun onPodcastEpisodeAvailable(
        podcastEpisode: MyChannelsPodcastEpisodeData,
        fromNetwork: Boolean,
        fromMediaSource: Boolean,
    ) {
        tracking.onPodcastEpisodeAvailable(podcastEpisode, fromNetwork, fromMediaSource)
        stateReducer.onPodcastEpisodeAvailable(podcastEpisode, fromNetwork, fromMediaSource)
    }

    fun onStartFetchAdTag() {
        tracking.onStartFetchAdTag(key = key)
        stateReducer.onStartFetchAdTag()
    }

    fun onFetchAdTagResult(result: AmaliaResult<Ad.Target>) {
        tracking.onFetchAdTagResult(key, result)
        stateReducer.onFetchAdTagResult(result)
    }

    fun onStartFetchOmnyClip() {
        tracking.onStartFetchOmnyClip()
        stateReducer.onStartFetchOmnyClip()
    }

    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        tracking.onFetchOmnyClipResult(result)
        stateReducer.onFetchOmnyClipResult(result)
    }

    fun onArticleAudioMediaSourceResolved() {
        stateReducer.onArticleAudioMediaSourceResolved()
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        tracking.onAdsLoaded(event)
        event?.let { adStateReducer.onAdsLoaded(it) }
    }

    fun updateFullscreen(isFullscreen: Boolean) {
        stateReducer.updateUiState { it.isFullscreen = isFullscreen }
    }

    fun updateSource(playerKey: String, src: AmaliaMediaSource?) {
        stateReducer.updateSource(playerKey, src)
        // Production info already embedded in the source is reported as not coming from the
        // network, so it can be used before any fetch.
        if (src is ProductionMediaSource) {
            val productionInfo = src.productionInfo
            if (productionInfo != null) {
                onProductionInfoAvailable(
                    productionInfo = productionInfo,
                    fromNetwork = false,
                    fromMediaSource = true,
                )
            }
        }
        // Ad tag properties are read for the key of the current state after the source update
        // above has been applied.
        val adTagProperties = getAdTagProperties()
        tracking.onUpdateMediaSource(src, adTagProperties)
    }

    fun updateVolume(volume: Float) {
        stateReducer.updateVolume(volume)
    }

    fun updateSpeed(speed: Float) {
        stateReducer.updateSpeed(speed)
    }

    fun onFirstProgress(source: AmaliaMediaSource) {
        tracking.onFirstProgress(source)
        runUncancellable {
            val entity = historyItemMapper.fromMediaSource(source)
            playerHistoryRepository.addItem(entity)
        }
    }

    fun addStateListener(listener: StateListener) {
        // A new listener gets the current state at once, even if it was already registered; it is
        // only added to the list when not yet present, so duplicates are never stored.
        listener.onStateChanged(state)
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeStateListener(listener: StateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun onException(exception: Exception) {
        log("Exception : $exception")

        // Errors that are not AmaliaException are wrapped as AmaliaInternalException, so listeners
        // always receive an AmaliaException.
        when (exception) {
            is AmaliaException -> onAmaliaException(exception)
            else -> onAmaliaException(AmaliaInternalException(exception))
        }
    }

    private fun onAmaliaException(amaliaException: AmaliaException) {
        stateReducer.onAmaliaException(amaliaException)
        listeners.forEach { listener ->
            listener.onError(amaliaException)
        }
    }

    fun onControlClicked(control: Control) {
        listeners.forEach { listener ->
            listener.onControlClicked(control)
        }
    }

    fun reset() {
        // Ad state is reset before content state.
        adStateReducer.reset()
        stateReducer.reset()
    }

    /**
     * Tracking is told first while listeners are still attached; listeners are cleared last, after
     * progression polling is stopped.
     */
    fun release() {
        tracking.onRelease()
        stateReducer.release()
        amaliaPlayer = null
        killProgressionFlow()
        listeners.clear()
    }

    fun syncProgress() {
        stateReducer.onProgress()
    }

    // Utils
    private fun updateState() {
        maybeStartProgressionFlow()

        // A failure in history writes or in any listener is logged rather than thrown, so one bad
        // listener cannot break the state setter; listeners after the failing one in the same pass
        // are skipped.
        try {
            when (state) {
                is ContentState.Ready,
                is ContentState.Buffering,
                is ContentState.Fetching,
                -> playerManager.timeLastUsed = System.currentTimeMillis()
                is ContentState.Completed -> {
                    // set hasBeenCompleted property and reset progress
                    playerManager.sourceKey?.let { sourceKey ->
                        runUncancellable {
                            playerHistoryRepository.markHasBeenCompleted(sourceKey)
                        }

                        runUncancellable {
                            playerHistoryRepository.resetProgress(sourceKey)
                        }
                    }
                }
                else -> Unit
            }

            listeners.forEach { listener ->
                listener.onStateChanged(state)
            }

            listeners.forEach { listener ->
                listener.onAdStateChanged(key, state.adState)
            }

            listeners.forEach { listener ->
                listener.onUiStateChanged(state.ui)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("Something went wrong when updating the state")
        }
    }

    private fun updateVideoFormat() {
        listeners.forEach { listener ->
            listener.onVideoFormatChanged(videoFormat)
        }
    }

    private fun updateProgress() {
        listeners.forEach { listener ->
            listener.onProgressChanged(progress)
        }
    }

    private fun updateAdProgress() {
        listeners.forEach { listener ->
            listener.onAdProgressChanged(adProgress)
        }
    }

    private fun maybeStartProgressionFlow() {
        state.let { state ->
            if (state is ContentState.Ready) {
                if (state.isPlaying) {
                    progressionJob = io.launch {
                        // updateState may run several times while Ready and playing, and each run
                        // launches a new job; this flag makes only the first of them build and
                        // collect the flow, the rest exit at once. The flag is read and written
                        // from io-dispatcher coroutines without synchronisation.
                        if (!progressionFlowRunning) {
                            progressionFlowRunning = true
                            progressionFlow = createProgressionFlow()
                            progressionFlow?.collect()
                        }
                    }
                } else {
                    killProgressionFlow()
                }
            } else {
                killProgressionFlow()
            }
        }
    }

    private fun createProgressionFlow(): Flow<Progress> = flow {
        // The loop exits once killProgressionFlow clears the flag, and cancelling the job also
        // ends it at the next delay. Each tick hops to the main dispatcher to sync progress, then
        // waits module.progressionInterval.
        while (progressionFlowRunning) {
            main.launch {
                syncProgress()
            }
            delay(module.progressionInterval)
        }
    }

    private fun killProgressionFlow() {
        // Clear the flag before cancelling so a loop that is mid-iteration stops at its next
        // check, and a later Ready state can start a fresh flow.
        progressionFlowRunning = false
        progressionFlow = null
        progressionJob?.cancel()
        progressionJob = null
    }

    private fun getAdTagProperties(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap.putAll(MCDPGAdTagProperties.getProperties(key))
        return hashMap
    }

    /**
     * GlobalScope is used so history writes are not tied to the io or main scopes of this machine;
     * release() cancelling progression never cuts off a pending progress or completion write.
     */
    private fun runUncancellable(block: suspend () -> Unit) {
        GlobalScope.launch {
            block()
        }
    }

    private fun PlaybackType.toReducerType(): AmaliaPlayerTrackingReducerType {
        return when (this) {
            is PlaybackType.Audio -> AmaliaPlayerTrackingReducerType.AudioTracking
            PlaybackType.Video -> AmaliaPlayerTrackingReducerType.VideoTracking
        }
    }

    class Factory {
        fun create(playerManager: PlayerManagerLegacy): StateMachine {
            // Each dependency is resolved separately from the shared Koin instance; the two
            // dispatchers are told apart only by their qualifiers.
            return StateMachine(
                playerManager = playerManager,
                stateMachineTrackingFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                contentMetadataFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                module = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                historyItemMapper = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                ioDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(
                    qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher,
                ),
                mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(
                    qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher,
                ),
            )
        }
    }
}
