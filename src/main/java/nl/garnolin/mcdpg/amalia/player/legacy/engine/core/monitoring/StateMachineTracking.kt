package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRequest

import java.io.IOException
import java.util.HashMap

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Receives events from the content player, the ad player, the state layer, ad handling and
 * fetching. Each one is logged first and then forwarded to monitorReducer, amaliaPlayerReducer and
 * externalTrackingReducer as a method decides. Most callbacks only log. A callback that reaches no
 * reducer leaves no trace in tracking, so any new tracking must be wired in here explicitly.
 */
@OptIn
internal class StateMachineTracking(
    private val monitorReducer: MonitorReducer,
    private val amaliaPlayerReducer: AmaliaPlayerTrackingReducer,
    private val externalTrackingReducer: AmaliaExternalTrackingReducer,
    private val sdkSettings: AmaliaSdkSettings
) : AnalyticsListener,
    StateListener {

    // region trigger
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        logFunction("onPlaybackStateChanged", eventTime, state)
        // Only STATE_ENDED is forwarded. Idle, buffering and ready states of the content player
        // reach the reducers through onStateChanged instead.
        if (state == Player.STATE_ENDED) {
            amaliaPlayerReducer.onPlayerStateEnded()
        }
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        logFunction("onPlayWhenReadyChanged", eventTime, playWhenReady, reason)
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
        logFunction("onPlaybackSuppressionReasonChanged", eventTime, playbackSuppressionReason)
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        logFunction("onIsPlayingChanged", eventTime, isPlaying)
        // Forwarded on every change in both directions. The reducer gets only the boolean, not the
        // eventTime.
        amaliaPlayerReducer.onIsPlayingChanged(isPlaying)
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        logFunction("onTimelineChanged", eventTime, reason)
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        logFunction("onPositionDiscontinuity", eventTime, oldPosition, newPosition, reason)
        // Only user or app seeks count. Other discontinuity reasons, such as auto transitions or
        // ad insertion, are only logged, so they never report a content seek.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            amaliaPlayerReducer.onContentSeeked()
        }
    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        logFunction("onPlaybackParametersChanged", eventTime, playbackParameters)
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        logFunction("onRepeatModeChanged", eventTime, repeatMode)
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        logFunction("onShuffleModeChanged", eventTime, shuffleModeEnabled)
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        logFunction("onIsLoadingChanged", eventTime, isLoading)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        logFunction("onPlayerError", eventTime, error)
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        logFunction("onTracksChanged", eventTime, tracks)
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logFunction("onLoadStarted", eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logFunction("onLoadCompleted", eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        logFunction("onLoadCanceled", eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        logFunction("onLoadError", eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        logFunction("onDownstreamFormatChanged", eventTime, mediaLoadData)
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        logFunction("onUpstreamDiscarded", eventTime, mediaLoadData)
    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        logFunction("onBandwidthEstimate", eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        logFunction("onSurfaceSizeChanged", eventTime, width, height)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        logFunction("onMetadata", eventTime, metadata)
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logFunction("onAudioEnabled", eventTime, decoderCounters)
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logFunction("onVideoEnabled", eventTime, decoderCounters)
    }

    @Deprecated("Deprecated in Java")
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        logFunction("onAudioDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        logFunction("onVideoDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        logFunction("onAudioInputFormatChanged", eventTime, format, decoderReuseEvaluation)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        logFunction("onVideoInputFormatChanged", eventTime, format, decoderReuseEvaluation)
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logFunction("onAudioDisabled", eventTime, decoderCounters)
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        logFunction("onVideoDisabled", eventTime, decoderCounters)
    }

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
        logFunction("onAudioAttributesChanged", eventTime, audioAttributes)
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        logFunction("onVolumeChanged", eventTime, volume)
    }

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        logFunction("onAudioUnderrun", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        logFunction("onDroppedVideoFrames", eventTime, droppedFrames, elapsedMs)
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        logFunction("onVideoSizeChanged", eventTime, videoSize)
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        logFunction("onRenderedFirstFrame", eventTime, output, renderTimeMs)
        // The player reducer is notified before the external reducer. Both receive no arguments,
        // so the output surface and render time appear only in the log.
        amaliaPlayerReducer.onRenderedFirstFrame()
        externalTrackingReducer.onRenderedFirstFrame()
    }

    @Suppress("DEPRECATION")
    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
        logFunction("onDrmSessionAcquired", eventTime, state)
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        logFunction("onDrmKeysLoaded", eventTime)
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        logFunction("onDrmSessionManagerError", eventTime, error)
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        logFunction("onDrmKeysRestored", eventTime)
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        logFunction("onDrmKeysRemoved", eventTime)
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        logFunction("onDrmSessionReleased", eventTime)
    }
    // endregion

    val adPlayerAnalytics = object : AnalyticsListener {
        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            logAdFunction("onPlaybackStateChanged", eventTime, state)
        }

        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
            logAdFunction("onPlayWhenReadyChanged", eventTime, playWhenReady, reason)
        }

        override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
            logAdFunction("onPlaybackSuppressionReasonChanged", eventTime, playbackSuppressionReason)
        }

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            logAdFunction("onIsPlayingChanged", eventTime, isPlaying)
        }

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            logAdFunction("onTimelineChanged", eventTime, reason)
        }

        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            logAdFunction("onPositionDiscontinuity", eventTime, oldPosition, newPosition, reason)
        }

        override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
            logAdFunction("onPlaybackParametersChanged", eventTime, playbackParameters)
        }

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
            logAdFunction("onRepeatModeChanged", eventTime, repeatMode)
        }

        override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
            logAdFunction("onShuffleModeChanged", eventTime, shuffleModeEnabled)
        }

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
            logAdFunction("onIsLoadingChanged", eventTime, isLoading)
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            logAdFunction("onPlayerError", eventTime, error)
        }

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            logAdFunction("onTracksChanged", eventTime, tracks)
        }

        override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            logAdFunction("onLoadStarted", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            logAdFunction("onLoadCompleted", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            logAdFunction("onLoadCanceled", eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            logAdFunction("onLoadError", eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        }

        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            logAdFunction("onDownstreamFormatChanged", eventTime, mediaLoadData)
        }

        override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            logAdFunction("onUpstreamDiscarded", eventTime, mediaLoadData)
        }

        override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
            logAdFunction("onBandwidthEstimate", eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        }

        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
            logAdFunction("onSurfaceSizeChanged", eventTime, width, height)
        }

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
            logAdFunction("onMetadata", eventTime, metadata)
        }

        override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onAudioEnabled", eventTime, decoderCounters)
        }

        override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onVideoEnabled", eventTime, decoderCounters)
        }

        @Deprecated("Deprecated in Java")
        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
            logAdFunction("onAudioDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
        }

        @Deprecated("Deprecated in Java")
        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
            logAdFunction("onVideoDecoderInitialized", eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
        }

        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            logAdFunction("onAudioInputFormatChanged", eventTime, format, decoderReuseEvaluation)
        }

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            logAdFunction("onVideoInputFormatChanged", eventTime, format, decoderReuseEvaluation)
        }

        override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onAudioDisabled", eventTime, decoderCounters)
        }

        override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
            logAdFunction("onVideoDisabled", eventTime, decoderCounters)
        }

        override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
            logAdFunction("onAudioAttributesChanged", eventTime, audioAttributes)
        }

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
            logAdFunction("onVolumeChanged", eventTime, volume)
        }

        override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
            logAdFunction("onAudioUnderrun", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
        }

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            logAdFunction("onDroppedVideoFrames", eventTime, droppedFrames, elapsedMs)
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            logAdFunction("onVideoSizeChanged", eventTime, videoSize)
        }

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            logAdFunction("onRenderedFirstFrame", eventTime, output, renderTimeMs)
        }

        @Suppress("DEPRECATION")
        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
            logAdFunction("onDrmSessionAcquired", eventTime, state)
        }

        override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
            logAdFunction("onDrmKeysLoaded", eventTime)
        }

        override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
            logAdFunction("onDrmSessionManagerError", eventTime, error)
        }

        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
            logAdFunction("onDrmKeysRestored", eventTime)
        }

        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
            logAdFunction("onDrmKeysRemoved", eventTime)
        }

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
            logAdFunction("onDrmSessionReleased", eventTime)
        }
    }

    // region StateListener
    override fun onProgressChanged(progress: Progress) {
        logFunction("onProgressChanged", progress)
        // Content progress is forwarded, but ad progress in onAdProgressChanged is only logged.
        amaliaPlayerReducer.onProgressChanged(progress)
    }

    /**
     * This is not part of StateListener; it is a plain public entry point that only logs.
     */
    fun onFirstProgress(source: AmaliaMediaSource) {
        logFunction("onFirstProgress", source)
    }

    override fun onAdProgressChanged(progress: Progress) {
        logFunction("onAdProgressChanged", progress)
    }

    override fun onStateChanged(state: ContentState) {
        logFunction("onStateChanged", state)
        // The when is exhaustive over ContentState, so adding a subtype breaks compilation until
        // it is handled here. Error, Fetching and Idle reach no monitor handler; errors reach
        // monitorReducer through onError instead.
        when (state) {
            is ContentState.Ready -> monitorReducer.onContentReady(state)
            is ContentState.Completed -> monitorReducer.onContentCompleted()
            is ContentState.Buffering -> monitorReducer.onContentBuffering(state)
            is ContentState.Error,
            is ContentState.Fetching,
            is ContentState.Idle -> {
                // do nothing
            }
        }
        // These two run for every state, including the ones the when above ignores. They run after
        // monitorReducer has seen the state.
        amaliaPlayerReducer.onContentStateChanged(state)
        externalTrackingReducer.onContentStateChanged(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        logFunction("onUiStateChanged", uiState)
    }

    override fun onAdStateChanged(key: String, adState: AdState) {
        logFunction("onAdStateChanged", key, adState)
        // The when is exhaustive over AdState. Only Ready is passed to monitorReducer, keyed by
        // the ad key. The other states go only to the player reducer below.
        when (adState) {
            is AdState.Ready -> monitorReducer.onAdReady(key, adState)
            is AdState.Buffering,
            is AdState.Completed,
            is AdState.Error,
            is AdState.Fetching,
            is AdState.Idle -> {
                // do nothing
            }
        }
        // The key is not passed on here, so the player reducer cannot tell concurrent ads apart.
        amaliaPlayerReducer.onAdStateChanged(adState)
    }

    override fun onError(amaliaException: AmaliaException) {
        logFunction("onError", amaliaException)
        // The monitor reducer is notified before the player reducer, and both get the same
        // exception instance.
        monitorReducer.onAmaliaException(amaliaException)
        amaliaPlayerReducer.onAmaliaException(amaliaException)
    }

    override fun onVideoFormatChanged(videoFormat: VideoFormat) {
        logFunction("onVideoFormatChanged", videoFormat)
    }

    override fun onAppEnteredForeground() {
        logFunction("onAppEnteredForeground")
    }

    override fun onAppEnteredBackground() {
        logFunction("onAppEnteredBackground")
    }

    override fun onControlClicked(control: Control) {
        logFunction("onControlClicked", control)
        amaliaPlayerReducer.onControlClicked(control)
    }

    override fun onCues(cues: List<Cue>) {
        logFunction("onCues", cues)
    }
    // endregion

    // region Ad Media
    fun onAdEvent(adEvent: AdEvent?) {
        logFunction("onAdEvent", adEvent)
        // A null event is logged as "onAdEvent(null)" and then dropped. Only the event type is
        // forwarded; ad data is not.
        adEvent ?: return
        amaliaPlayerReducer.onAdEvent(adEvent.type)
    }

    fun onAdErrorEvent(key: String, error: AdErrorEvent?) {
        // The key is not logged here, unlike in the other keyed callbacks. A null error is logged
        // and then dropped without reaching monitorReducer.
        logFunction("onAdErrorEvent", error)
        error ?: return
        monitorReducer.onAdError(key, error)
    }

    fun onAdStopped() {
        logFunction("onAdStopped")
    }

    fun onPrepareAd(request: AdsRequest?) {
        logFunction("onPrepareAd", request)
    }
    // endregion

    // region Media
    fun onPrepareContent(src: AmaliaMediaSource?) {
        logFunction("onPrepareContent", src)
    }

    fun onInitPlayerManager() {
        logFunction("onInitPlayerManager")
        amaliaPlayerReducer.onInitPlayerManager()
    }

    fun onStartFetchProduction(key: String) {
        logFunction("onStartFetchProduction", key)
        monitorReducer.onStartFetchProduction(key)
    }

    fun onStartFetchPodcastEpisode() {
        logFunction("onStartFetchPodcastEpisode")
    }

    fun onFetchProductionResult(key: String, result: AmaliaResult<ProductionInfo>) {
        logFunction("onFetchProductionResult", key, result)
        // The result is forwarded as is, success or failure. Interpreting it is left to
        // monitorReducer.
        monitorReducer.onFetchProductionResult(key, result)
    }

    fun onFetchPodcastEpisodeResult(result: AmaliaResult<MyChannelsPodcastEpisode>) {
        logFunction("onFetchPodcastEpisodeResult", result)
    }

    fun onStartFetchOmnyClip() {
        logFunction("onStartFetchOmnyClip")
    }

    fun onFetchOmnyClipResult(result: AmaliaResult<Clip>) {
        logFunction("onFetchOmnyClipResult", result)
    }

    fun onProductionInfoAvailable(productionInfo: ProductionInfo, fromNetwork: Boolean, fromMediaSource: Boolean) {
        logFunction("onProductionInfoAvailable", productionInfo, fromNetwork, fromMediaSource)
        // Only the info itself reaches the external reducer. Where it came from, network or media
        // source, is logged but not passed on.
        externalTrackingReducer.setProductionInfo(productionInfo)
    }

    fun onPodcastEpisodeAvailable(podcastEpisode: MyChannelsPodcastEpisodeData, fromNetwork: Boolean, fromMediaSource: Boolean) {
        logFunction("onPodcastEpisodeAvailable", podcastEpisode, fromNetwork, fromMediaSource)
    }

    fun onStartFetchAdTag(key: String) {
        // The key is passed to the reducer but not logged.
        logFunction("onStartFetchAdTag")
        monitorReducer.onStartFetchAdTag(key)
    }

    fun onFetchAdTagResult(key: String, result: AmaliaResult<Ad.Target>) {
        logFunction("onFetchAdTagResult", key, result)
        monitorReducer.onFetchAdTagResult(key, result)
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent?) {
        logFunction("onAdsLoaded", event)
    }

    fun onUpdateMediaSource(src: AmaliaMediaSource?, adTagProperties: HashMap<String, Any>) {
        logFunction("onUpdateMediaSource", src, adTagProperties)
        // A null source is forwarded unchanged, together with the ad tag property map.
        monitorReducer.onUpdateMediaSource(src, adTagProperties)
    }
    // endregion

    // region events
    fun onRelease() {
        logFunction("onRelease")
        amaliaPlayerReducer.onRelease()
    }
    // endregion

    // region Ad Player Listener
    fun onPlayAdClicked() {
        logFunction("onPlayAdClicked")
    }

    fun onPauseAdClicked() {
        logFunction("onPauseAdClicked")
    }

    fun onMuteAdClicked() {
        logFunction("onMuteAdClicked")
    }

    fun onUnmuteAdClicked() {
        logFunction("onUnmuteAdClicked")
    }
    // endregion

    // region helper functions
    private fun logAdFunction(functionName: String, vararg params: Any?) {
        // Ad player callbacks share the content callback names. The "ExoAdPlayer." prefix is the
        // only thing in the log that tells the two players apart, for example
        // "ExoAdPlayer.onIsPlayingChanged(..., true)".
        logFunction("ExoAdPlayer.$functionName", *params)
    }

    /**
     * Every callback funnels through here. It always builds the joined string, even when analytics
     * logging is off, because the settings check is made only later in logEvent. A null parameter
     * is rendered as "null", so a call like ("onAdEvent", null) logs "onAdEvent(null)". Arrays and
     * lists are rendered by their own toString.
     */
    private fun logFunction(functionName: String, vararg params: Any?) {
        val parameterString = params.joinToString(", ") { parameter ->
            "$parameter"
        }
        logEvent("$functionName($parameterString)")
    }

    private fun logEvent(logStatement: String) {
        // The flag is read on every call rather than cached at construction, so switching
        // analytics logging at runtime takes effect on the next event. When it is off, nothing is
        // written, but the event is still forwarded to the reducers by its caller.
        if (sdkSettings.logging.analyticsEnabled) log(logStatement)
    }
    // endregion
}
