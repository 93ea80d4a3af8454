package nl.garnolin.mcdpg.amalia.player.modern.video.view

import androidx.media3.common.AdViewProvider

/**
 * Interface for providing the view used for video ad playback.
 */
public interface AmaliaVideoViewProvider : AdViewProvider
