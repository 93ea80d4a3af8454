package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

/**
 * A factory class for creating ExoPlayer instances.
 *
 * @param commonModule An instance of [AmaliaPlayerCommonModule] containing the necessary video player components.
 * @param dataSourceFactory A factory for creating data sources for media playback.
 * @param trackSelector A selector for audio and video tracks.
 * @param looper A [Looper] for scheduling tasks on a specific thread.
 */
@OptIn(UnstableApi::class)
class VideoExoPlayerFactory(
    private val commonModule: AmaliaPlayerCommonModule,
    private val dataSourceFactory: DataSource.Factory,
    private val trackSelector: TrackSelector,
    private val looper: Looper,
) {

    /**
     * A companion object for [VideoExoPlayerFactory].
     */
    companion object
}
