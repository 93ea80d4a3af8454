package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

/**
 * Opens the fullscreen audio player from the miniplayer; the lifecycle defaults to the shared
 * AmaliaLifecycle object.
 */
class MiniplayerMediaRouter(
    private val audioIntentFactory: MCDPGAudioIntentFactory,
    private val lifecycle: AmaliaLifecycle = AmaliaLifecycle
) {

    fun openFullscreenPlayer() {
        // Starting an activity needs an Activity context, so the launch is handed to the lifecycle
        // helper.
        lifecycle.withActivity { activity ->
            activity.startActivity(audioIntentFactory.createAudioPlayerIntent())
        }
    }
}
