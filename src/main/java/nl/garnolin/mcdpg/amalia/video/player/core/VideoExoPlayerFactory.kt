package nl.garnolin.mcdpg.amalia.video.player.core

import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.trackselection.TrackSelector

/**
 * Opts into Media3's unstable API so the factory can take a DataSource.Factory, TrackSelector and
 * Looper as constructor dependencies instead of defaults.
 */
@OptIn(UnstableApi::class)
internal class VideoExoPlayerFactory(
    private val dataSourceFactory: DataSource.Factory,
    private val trackSelector: TrackSelector,
    private val looper: Looper,
) {

    private companion object
}
