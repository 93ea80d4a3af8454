package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * The playable the miniplayer shows, with the latest state of its player.
 */
internal data class ActivePlayableState(
    val playable: AmaliaAudioPlayable,
    val state: AmaliaAudioPlayerState,
)
