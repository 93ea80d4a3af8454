/*
 * Builds a PersistHistoryStateObserver for one playable, handing each observer the same repository
 * and history mapper this factory was given.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper

internal class PersistHistoryStateObserverFactory(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: PlayableHistoryMapper,
) {
    /**
     * Each call returns a new observer, and the state machine pool calls it once per newly created
     * machine.
     */
    fun create(playable: AmaliaAudioPlayable): PersistHistoryStateObserver =
        PersistHistoryStateObserver(playable, playerHistoryRepository, historyEntityMapper)
}
