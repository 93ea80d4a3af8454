package nl.garnolin.mcdpg.amalia.video.player.view

import androidx.media3.common.AdViewProvider

/**
 * Player views must supply the ad views that media3 AdViewProvider asks for.
 */
public interface AmaliaVideoPlayerViewProvider : AdViewProvider
