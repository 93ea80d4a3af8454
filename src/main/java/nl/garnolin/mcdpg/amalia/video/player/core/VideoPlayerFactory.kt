package nl.garnolin.mcdpg.amalia.video.player.core

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.video.player.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.video.player.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.video.player.tracking.VideoPlayerTrackingReducer

/**
 * Collects every collaborator a video player needs; the per-player parts (state machine, track
 * manager, tracking reducer) come in as factories so each player gets fresh instances.
 */
@OptIn(UnstableApi::class)
internal class VideoPlayerFactory(
    private val context: Context,
    private val adsLoaderFactory: VideoPlayerAdsLoaderFactory,
    private val exoPlayerFactory: VideoExoPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val playableMapper: VideoMediaItemMapper,
    private val progressTicker: VideoPlayerProgressTicker,
    private val stateMachineFactory: VideoPlayerStateMachine.Factory,
    private val trackManagerFactory: VideoPlayerTrackManager.Factory,
    private val trackingReducerFactory: VideoPlayerTrackingReducer.Factory,
)
