package nl.garnolin.mcdpg.amalia.player.modern.video.player

import nl.garnolin.mcdpg.amalia.player.modern.core.player.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState

/**
 * An Amalia video player that uses [AmaliaVideoPlayable], [AmaliaVideoPlayerPlaybackState], and [AmaliaPlayerState].
 */
interface AmaliaVideoPlayer : AmaliaPlayer<AmaliaVideoPlayable, AmaliaVideoPlayerPlaybackState, AmaliaPlayerState<AmaliaVideoPlayerPlaybackState>>
