package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi

import com.google.common.collect.ImmutableMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaInvalidSourceException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.tracks.AmaliaTrackInfoTypeMapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

import org.koin.core.parameter.parametersOf

/**
 * Wrapper class for the ExoPlayer.
 *
 * @property playerManager Player Manager
 * @property mediaItemFactory Mapper from AmaliaMediaSource to MediaItem
 * @property mainDispatcher a dispatcher to use the main thread
 */

@OptIn(UnstableApi::class)
internal class AmaliaPlayerLegacy(
    private val context: Context,
    private val radioMediaSourcePreparer: RadioMediaSourcePreparer,
    private val playerManager: PlayerManagerLegacy,
    private val mediaItemFactory: AmaliaMediaItemMapper,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val mainDispatcher: CoroutineDispatcher,
) : ExoPlayerWrapper(context) {

    /** The [AmaliaMediaSource] used to generate the current video **/
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            autoPlay = value?.playbackOptions?.autoPlay ?: false
            isMuted = value?.playbackOptions?.autoMute ?: false
            // A source with chunkless == null defaults to chunkless preparation. A null source
            // also leaves it enabled, while autoPlay and muted reset to false.
            chunklessPreparation = value?.chunkless ?: true
        }

    val trackOverrides: ImmutableMap<TrackGroup, TrackSelectionOverride> get() = exoPlayerEngine.trackSelectionParameters.overrides
    val currentVideoFormat: Format? get() = exoPlayerEngine.videoFormat
    val currentAudioFormat: Format? get() = exoPlayerEngine.audioFormat

    fun prepare(source: AmaliaMediaSource?) {
        // The source is stored before the null check, so prepare(null) still clears the current
        // source and resets the playback flags through the setter.
        this.source = source
        if (source == null) return
        // The audio content type is set before the source is prepared. Sources that are neither
        // audio nor video keep whatever attributes were set before.
        if (source is AudioAmaliaMediaSource) setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        else if (source is VideoAmaliaMediaSource) setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)

        when (source) {
            is UrlMediaSource -> prepareUrlMediaSource(source)
            is MyChannelsMediaSource -> prepareMcMediaSource(source)
            is ProductionMediaSource -> prepareProductionMediaSource(source)
            is OmnyMediaSource -> prepareOmnyClipMediaSource(source)
            is RadioMediaSource -> radioMediaSourcePreparer.prepare(source)
            is MyChannelsPodcastMediaSource -> prepareMyChannelsPodcastEpisode(source)
            is ArticleAudioMediaSource -> prepareArticleAudioMediaSource(source)

            is GameAdMediaSource, is UrlAdMediaSource -> {
                // Ad sources are not playable through this player, so they are rejected by
                // throwing an exception. Other preparers report invalid input through the state
                // machine instead of throwing.
                throw AmaliaInvalidSourceException()
            }
        }
    }

    override fun play() {
        // Play requests are silently dropped while the player manager disallows playback. This
        // also covers the play() call made at the end of setMediaItem.
        if (playerManager.isPlaybackAllowed()) super.play()
    }

    override fun retryInSafeMode() {
        super.retryInSafeMode()
        // Runs on the main dispatcher, after the base retry has run. Forcing chunkless to false
        // here is kept by the source setter, because prepare() reassigns the same source and the
        // setter reads back the value just written.
        CoroutineScope(mainDispatcher).launch {
            source?.let {
                it.chunkless = false
                prepare(it)
            }
        }
    }

    fun getCurrentTracks(): Tracks = exoPlayerEngine.currentTracks

    fun setMediaItem(mediaItem: MediaItem, usePersistentPosition: Boolean, isLive: Boolean) {
        // runBlocking blocks the calling thread until the saved progress lookup returns. This is
        // because setMediaItem needs the start position before it can hand the item to the engine.
        val startPosition = runBlocking {
            getStartPosition(usePersistentPosition, isLive)
        }
        exoPlayerEngine.setMediaItem(mediaItem, startPosition)
        exoPlayerEngine.prepare()
        // play() is called here regardless of autoPlay, so whether playback actually starts
        // depends on the isPlaybackAllowed() gate.
        play()
    }

    /**
     * Pauses the player.
     *
     * This method stops the media playback from the [ExoPlayerWrapper].
     */
    fun pause() {
        exoPlayerEngine.playWhenReady = false
    }

    /**
     * Changes the playback speed of the [ExoPlayerWrapper].
     *
     * @param speed The desired playback speed, where 1.0 is normal speed.
     */
    fun setPlaybackSpeed(speed: Float) {
        exoPlayerEngine.setPlaybackSpeed(speed)
    }

    /**
     * Overrides the track selection for the specified [trackInfo] in the [ExoPlayerWrapper].
     *
     * @param trackInfo The [AmaliaTrackInfo] representing the track selection information.
     * @return [TrackSelectionOverride] The override that has been applied.
     */
    fun overrideTrack(trackInfo: AmaliaTrackInfo): TrackSelectionOverride {
        val override = TrackSelectionOverride(trackInfo.mediaTrackGroup, trackInfo.index)
        // Existing overrides of the same track type are cleared first, so at most one override per
        // type is active. The type is also re-enabled, which undoes an earlier disableTrack call.
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(AmaliaTrackInfoTypeMapper.toExoTrackType(trackInfo.type))
            .setTrackTypeDisabled(AmaliaTrackInfoTypeMapper.toExoTrackType(trackInfo.type), false)
            .addOverride(override)
            .build()

        return override
    }

    /**
     * Sets up auto selection of video track in the [ExoPlayerWrapper].
     */
    fun setVideoTrackAuto() {
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(AmaliaTrackInfoTypeMapper.toExoTrackType(AmaliaTrackInfoType.Video))
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()
    }

    /**
     * Disables the track of specified [trackType] in the [ExoPlayerWrapper].
     *
     * @param trackType The [AmaliaTrackInfoType] of the track to be disabled.
     */
    fun disableTrack(trackType: AmaliaTrackInfoType) {
        exoPlayerEngine.trackSelectionParameters = exoPlayerEngine.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(AmaliaTrackInfoTypeMapper.toExoTrackType(trackType), true)
            .build()
    }

    /**
     * The saved position is used only for non-live sources when persistence is requested and the
     * manager has a sourceKey. A missing key or a null saved value falls back to 0L, meaning the
     * item starts at the beginning.
     */
    private suspend fun getStartPosition(usePersistentPosition: Boolean, isLive: Boolean): Long =
        if (!isLive && usePersistentPosition) playerManager.sourceKey?.let {
            playerHistoryRepository.getSavedProgressPosition(it)
        } ?: 0L
        else 0L

    /**
     * Sets the content type for media playback using the specified [contentType].
     * @param contentType The content type of the media.
     */
    private fun setContentType(@C.AudioContentType contentType: Int) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(contentType)
            .build()
        this.audioAttributes = audioAttributes
    }

    private fun prepareUrlMediaSource(mediaSource: UrlMediaSource) {
        // When no media item can be built, this returns without reporting an error. The other
        // preparers report the failure to the state machine in this case.
        val item = mediaItemFactory.createMediaItem(mediaSource) ?: return
        setMediaItem(item, mediaSource.playbackOptions.persistentPosition == true, mediaSource.isLive)
    }

    private fun prepareMcMediaSource(mediaSource: MyChannelsMediaSource) {
        // The source is prepared only once fetching has finished and production info is present.
        // Otherwise nothing happens and no error is reported.
        if (mediaSource.fetchState is NetworkState.Ready && mediaSource.extra?.productionInfo != null) {
            prepareFromProductionInfo(mediaSource)
        }
    }

    private fun prepareProductionMediaSource(mediaSource: ProductionMediaSource) {
        if (mediaSource.productionInfo != null) {
            prepareFromProductionInfo(mediaSource)
        } else {
            playerManager.stateMachine.onException(AmaliaInvalidSourceException())
        }
    }

    private fun prepareFromProductionInfo(source: AmaliaMediaSource) {
        val item = mediaItemFactory.createMediaItem(source)
        if (item == null) {
            val exception = AmaliaVideoInvalidUrlSourceException()
            playerManager.stateMachine.onException(exception)
            return
        }
        setMediaItem(item, source.playbackOptions.persistentPosition == true, source.isLive)
    }

    private fun prepareArticleAudioMediaSource(source: ArticleAudioMediaSource) {
        val item = mediaItemFactory.createMediaItem(source)
        if (item == null) {
            playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            return
        }
        setMediaItem(item, source.playbackOptions.persistentPosition == true, source.isLive)
    }

    private fun prepareOmnyClipMediaSource(source: OmnyMediaSource) {
        val item = mediaItemFactory.createMediaItem(source)
        if (item == null) {
            val exception = AmaliaVideoInvalidUrlSourceException()
            playerManager.stateMachine.onException(exception)
            return
        }
        setMediaItem(item, source.playbackOptions.persistentPosition == true, source.isLive)
    }

    private fun prepareMyChannelsPodcastEpisode(source: MyChannelsPodcastMediaSource) {
        val item = mediaItemFactory.createMediaItem(source)
        if (item == null) {
            playerManager.stateMachine.onException(AmaliaAudioInvalidUrlSourceException())
            return
        }
        setMediaItem(item, source.playbackOptions.persistentPosition == true, source.isLive)
    }

    class Factory {
        fun create(playerManager: PlayerManagerLegacy): AmaliaPlayerLegacy {
            // Each dependency is resolved from the root Koin scope. The preparer receives the same
            // playerManager that is passed to the player.
            val context = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get<Context>()
            val radioMediaSourcePreparer = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get<RadioMediaSourcePreparer>(parameters = { parametersOf(playerManager) })
            val mediaItemFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get<AmaliaMediaItemMapper>()
            val playerHistoryRepository = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get<PlayerHistoryRepository>()
            val mainDispatcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            return AmaliaPlayerLegacy(
                context = context,
                radioMediaSourcePreparer = radioMediaSourcePreparer,
                playerManager = playerManager,
                mediaItemFactory = mediaItemFactory,
                playerHistoryRepository = playerHistoryRepository,
                mainDispatcher = mainDispatcher,
            )
        }
    }
}
