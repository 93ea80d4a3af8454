package nl.garnolin.mcdpg.amalia.player.modern.video.coordinator

import nl.garnolin.mcdpg.amalia.player.modern.core.playercoordinator.PlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.player.AmaliaVideoPlayer

/**
 * Narrows the generic coordinator to video playables and video players.
 */
interface AmaliaVideoPlayerCoordinator : PlayerCoordinator<AmaliaVideoPlayable, AmaliaVideoPlayer>
