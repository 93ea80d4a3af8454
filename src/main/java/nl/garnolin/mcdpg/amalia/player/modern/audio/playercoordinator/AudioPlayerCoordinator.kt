package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.core.playercoordinator.PlayerCoordinator

interface AudioPlayerCoordinator : PlayerCoordinator<AmaliaAudioPlayable, AmaliaAudioPlayer> {
    /**
     * Returns a player for the given playable; the local implementation builds a new one on every
     * call.
     */
    fun getPlayer(playable: AmaliaAudioPlayable): AmaliaAudioPlayer
}
