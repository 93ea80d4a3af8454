package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateMachine

/**
 * A factory class for creating video player instances.
 *
 * @param context The [Context] used to create the player instance
 * @param adsLoaderFactory A factory class for creating ads loaders for the video player
 * @param exoPlayerFactory A factory class for creating ExoPlayer instances
 * @param mainDispatcher The coroutine dispatcher used for running suspend functions on the main thread
 * @param playableMapper A mapper for converting playables to media items
 * @param progressTicker The progress ticker of the video player
 * @param stateMachineFactory A factory class for creating a state machine for managing the video player's state
 * @param trackManagerFactory A factory class for creating and managing tracks objects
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
)
