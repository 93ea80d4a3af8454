package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * A MCDPG Embed Controlled Video.
 *
 * This composable wraps a [MCDPGEmbedControlledVideoView] to control video playback for MCDPG embeds.
 *
 * @param mediaSource The [VideoAmaliaMediaSource] to play.
 * @param preferredPlaybackConfiguration The preferred playback configuration string.
 * @param viewPool The pool the embedded views are taken from.
 * @param modifier Modifiers for the embedded video.
 * @param pauseOnDispose Whether to pause the video (or release it, for live sources) on disposal.
 *
 * @see [MCDPGEmbedViewPool]
 */
@Composable
public fun MCDPGEmbedControlledVideo(
    mediaSource: VideoAmaliaMediaSource,
    preferredPlaybackConfiguration: String,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
    pauseOnDispose: Boolean = false
) {
    // Converts the configuration string and delegates, so both overloads behave the same.
    MCDPGEmbedControlledVideo(
        mediaSource = mediaSource,
        preferredPlaybackOptions = TufTufConverter.fromTufTuf(preferredPlaybackConfiguration),
        viewPool = viewPool,
        modifier = modifier,
        pauseOnDispose = pauseOnDispose
    )
}

/**
 * A MCDPG Embed Controlled Video.
 *
 * This composable wraps a [MCDPGEmbedControlledVideoView] to control video playback for MCDPG embeds.
 *
 * @param mediaSource The [VideoAmaliaMediaSource] to play.
 * @param preferredPlaybackOptions The preferred playback options.
 * @param viewPool The pool the embedded views are taken from.
 * @param modifier Modifiers for the embedded video.
 * @param pauseOnDispose Whether to pause the video (or release it, for live sources) on disposal.
 *
 * @see [MCDPGEmbedViewPool]
 */
@Composable
public fun MCDPGEmbedControlledVideo(
    mediaSource: VideoAmaliaMediaSource,
    preferredPlaybackOptions: PlaybackOptions,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
    pauseOnDispose: Boolean = false
) {
    // The key is derived from the source identifier, so two embeds of the same source share one
    // key in the pool.
    val key = "MCDPGEmbedControlledVideo_${mediaSource.uniqueIdentifier}"

    // Runs on every recomposition, so the source always carries the latest preferred options, even
    // for a view reused from the pool.
    mediaSource.playbackOptions = preferredPlaybackOptions

    AmaliaEmbedViewWrapper(
        key = key,
        viewPool = viewPool,
        createView = { context ->
            createView(context, mediaSource)
        },
        modifier = modifier,
        onDisposeAction = { videoView ->
            if (pauseOnDispose) {
                // A view whose player manager is null is left untouched on release.
                videoView.playerManager?.let { playerManager ->
                    if (playerManager.src?.isLive == true) {
                        // Live sources are released rather than paused, since pausing leaves a
                        // live stream holding its player.
                        playerManager.release()
                    } else {
                        // Non-live sources are only paused, so playback can resume from the same
                        // position.
                        playerManager.pause()
                    }
                }
            }
        }
    )
}

/**
 * Runs only when the wrapper needs a new view; setSource uses the default player key and callback,
 * so the key falls back to the source identifier.
 */
private fun createView(context: Context, mediaSource: VideoAmaliaMediaSource): MCDPGEmbedControlledVideoView {
    return MCDPGEmbedControlledVideoView(context).apply {
        setSource(mediaSource)
    }
}
