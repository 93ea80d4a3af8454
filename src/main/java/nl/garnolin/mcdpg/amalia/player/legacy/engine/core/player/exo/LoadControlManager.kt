package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

/**
 * Manages creation and configuration of LoadControl for ExoPlayer
 */
@OptIn(UnstableApi::class)
internal object LoadControlManager {
    /**
     * Resolved lazily, so Koin must be started before the first player is created, not when the
     * object loads.
     */
    private val module: AmaliaPlayerCommonModule by lazy {
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaPlayerCommonModule>()
    }

    /**
     * Creates a LoadControl instance using the configured parameters
     */
    fun createLoadControlFromConfig(): LoadControl {
        // Playback starts once 1 s is buffered, or 2 s after a rebuffer. Loading continues up to
        // the target and resumes below the minimum. DefaultLoadControl rejects a minimum below
        // either threshold or above the target.
        val loadControlBuilder =
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    /* minBufferMs = */
                    module.bufferSettings.minimum
                        .toInt(),
                    /* maxBufferMs = */
                    module.bufferSettings.target
                        .toInt(),
                    /* bufferForPlaybackMs = */
                    1000,
                    /* bufferForPlaybackAfterRebufferMs = */
                    2000
                )

        return loadControlBuilder.build()
    }
}
