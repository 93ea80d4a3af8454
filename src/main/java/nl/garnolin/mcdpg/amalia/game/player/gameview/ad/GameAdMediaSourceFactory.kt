package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource

class GameAdMediaSourceFactory {
    /**
     * Builds the ad source from the game's share URL and publisher, then forces the game ad
     * playback defaults onto it.
     */
    fun fromGameConfig(config: AmaliaGameConfig) = applyDefaultSettings(
        GameAdMediaSource(
            config.share.url,
            config.meta.publisher,
        ),
    )

    private fun applyDefaultSettings(source: GameAdMediaSource) =
        source.apply {
            // The ad plays once on its own with no looping, so completion is reached and the
            // Completed event can fire.
            playbackOptions =
                playbackOptions.copy(
                    autoPlay = true,
                    loop = false,
                )
            // The fullscreen button is hidden but play/pause stays visible.
            controlOptions = controlOptions.copy(fullscreenEnabled = false, playPauseEnabled = true)
        }
}
