package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ext

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

/**
 * Cycles to the speed after the current one, as chosen by AmaliaPlaybackSpeedProvider, and applies
 * it to this player.
 */
public fun AmaliaAudioPlayer.setNextPlaybackSpeed() {
  val currentPlaybackSpeed = this.state.playerConfigState.speed
  val nextPlaybackSpeed = AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(currentPlaybackSpeed)
  this.setPlaybackSpeed(speed = nextPlaybackSpeed)
}
