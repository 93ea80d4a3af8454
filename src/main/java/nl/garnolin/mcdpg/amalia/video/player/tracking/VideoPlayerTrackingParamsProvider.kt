package nl.garnolin.mcdpg.amalia.video.player.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.DefaultVideoPlayerParams
import nl.garnolin.mcdpg.amalia.analytics.player.video.DefaultVideoPlayerProvider

internal class VideoPlayerTrackingParamsProvider {

    /**
     * Must run before video tracking reads the default params, or that provider has none
     * registered.
     */
    fun init() {

        DefaultVideoPlayerProvider.setDefaultParams {
            // Passes the version label as a fixed literal; it has to be edited by hand to change.
            DefaultVideoPlayerParams(
                "2025.1.0"
            )
        }
    }
}
