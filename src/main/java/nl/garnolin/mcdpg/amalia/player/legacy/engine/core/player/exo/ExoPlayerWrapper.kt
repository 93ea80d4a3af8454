package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context
import android.os.Looper
import android.view.TextureView
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.SampleQueueMappingException
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.TrackManagerPreferences
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform

/**
 * Base wrapper around one ExoPlayer; it registers itself as the player's listener, and subclasses
 * override seekTo, play and retryInSafeMode.
 */
@OptIn(UnstableApi::class)
internal abstract class ExoPlayerWrapper(
    context: Context,
    private val trackManagerPrefs: TrackManagerPreferences =
        TrackManagerPreferences(
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaCache>()
        ),
    trackSelector: DefaultTrackSelector =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<DefaultTrackSelector>(),
    looper: Looper =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper),
    exoPlayerProvider: ExoPlayerProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<ExoPlayerProvider>()
) : Player.Listener {

    var onReleaseListener: OnReleaseListener? = null

    var autoPlay = false

    open fun seekTo(position: Long) {
        exoPlayerEngine.seekTo(position)
    }

    fun interface OnReleaseListener {
        fun onRelease(player: ExoPlayerWrapper)
    }

    /**
     * These getters read the engine directly, so they must be called on the looper the engine was
     * built with.
     */
    val isLive: Boolean
        get() = exoPlayerEngine.isCurrentMediaItemLive
    val position: Long
        get() = exoPlayerEngine.contentPosition
    val length: Long
        get() = exoPlayerEngine.contentDuration
    /**
     * ExoPlayer reports 0..100; dividing gives 0.0..1.0, e.g. 45 becomes 0.45.
     */
    val bufferedProgress: Float
        get() = exoPlayerEngine.bufferedPercentage / 100f
    /**
     * Muting is just volume 0, so setting any volume above 0 also unmutes, and unmuting restores
     * full volume 1.
     */
    var isMuted: Boolean
        get() = volume == 0f
        set(value) {
            volume = if (value) 0f else 1f
        }
    var volume: Float
        get() = exoPlayerEngine.volume
        set(value) {
            // Becoming-noisy handling is turned off while silent, so unplugging headphones only
            // pauses audible playback.
            handleAudioBecomingNoisy(value > 0f)
            exoPlayerEngine.volume = value
        }

    /**
     * Setting null only clears the field; the engine keeps rendering to the previous view.
     */
    var textureView: TextureView? = null
        set(value) {
            field = value
            if (value != null) {
                exoPlayerEngine.setVideoTextureView(value)
            }
        }

    private val httpDataSourceFactory: HttpDataSource.Factory =
        DefaultHttpDataSource.Factory().apply { setAllowCrossProtocolRedirects(true) }
    /**
     * Non-HTTP URIs fall back to the default sources; HTTP goes through the factory above, which
     * follows http/https redirects.
     */
    private val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
    private val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

    /**
     * Underlying ExoPlayer instance
     */
    val exoPlayerEngine: ExoPlayer =
        exoPlayerProvider.builder(context).apply {
            setMediaSourceFactory(mediaSourceFactory)
            setLooper(looper)
            setTrackSelector(trackSelector)
            setLoadControl(LoadControlManager.createLoadControlFromConfig())
        }.build().apply {
            // Subtitle and bitrate preferences are applied once at construction; later preference
            // changes need a new wrapper.
            trackSelectionParameters =
                trackSelectionParameters.buildUpon().apply {
                    setSubtitleSelection()
                    setVideoQualitySelection()
                }.build()
            // The wrapper's own onPlayerError receives the engine's errors from here on.
            addListener(this@ExoPlayerWrapper)
        }

    /**
     * Not read in this class; subclasses may consult it when building media sources.
     */
    var chunklessPreparation = true

    var audioAttributes: AudioAttributes =
        AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()

    open fun play() {
        with(receiver = exoPlayerEngine) {
            when (playbackState) {
                // From idle or ended, playback restarts at the beginning instead of resuming at
                // the old position.
                Player.STATE_IDLE, Player.STATE_ENDED -> {
                    seekTo(0L)
                }
            }
            // Becoming-noisy handling is re-armed on every play to match the current mute state.
            handleAudioBecomingNoisy(!this@ExoPlayerWrapper.isMuted)
            play()
        }
    }

    fun stop() {
        exoPlayerEngine.apply {
            pause()
            stop()
        }
    }

    /**
     * The listener is told only after the engine is released, so it must not use exoPlayerEngine.
     */
    fun release() {
        exoPlayerEngine.release()
        onReleaseListener?.onRelease(this)
    }

    override fun onPlayerError(error: PlaybackException) {
        if (error is ExoPlaybackException) {
            // Only an HLS sample-queue mapping failure triggers a retry; all other errors are
            // ignored here.
            if (
                error.type == ExoPlaybackException.TYPE_SOURCE &&
                error.sourceException is SampleQueueMappingException
            ) {
                retryInSafeMode()
            }
        }
    }

    open fun retryInSafeMode() = Unit

    private fun TrackSelectionParameters.Builder.setSubtitleSelection() {
        val preferredSubtitleLocale = trackManagerPrefs.preferredSubtitleLocale
        // "off" or a disabled feature switches text tracks off entirely.
        if (trackManagerPrefs.isHlsSubtitlesEnabled() && preferredSubtitleLocale != "off") {
            setPreferredTextLanguage(preferredSubtitleLocale)
        } else {
            setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
        }
    }

    private fun TrackSelectionParameters.Builder.setVideoQualitySelection() {
        val preferredVideoBitrate = trackManagerPrefs.preferredVideoBitrate
        // A non-numeric value other than "auto" sets nothing. Long values above Int.MAX_VALUE wrap
        // when converted to Int.
        if (trackManagerPrefs.isVideoQualitySwitchEnabled() && preferredVideoBitrate != "auto") {
            preferredVideoBitrate.toLongOrNull()?.let {
                setMaxVideoBitrate(it.toInt())
            }
        } else {
            // "auto" removes any manual video track override, leaving adaptive selection.
            clearOverridesOfType(
                AmaliaTrackInfoTypeMapper.toExoTrackType(AmaliaTrackInfoType.Video)
            )
        }
    }

    private fun handleAudioBecomingNoisy(shouldHandleAudioBecomingNoisy: Boolean) {
        exoPlayerEngine.setAudioAttributes(audioAttributes, shouldHandleAudioBecomingNoisy)
    }
}
