/*
 * Reducers live in a map keyed by playable id, and every access locks on that map. getOrCreate
 * builds a reducer on first use and remove drops it. The next getOrCreate for that id then starts
 * a new reducer without the old one's state.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer

/**
 * One tracking reducer per playable id, shared by the state observer and the control tracking.
 */
internal class AmaliaAudioPlayerModernPlayerTrackingReducerPool(
    private val amaliaAudioPlayerModernPlayerTrackingReducerFactory: AmaliaAudioPlayerModernPlayerTrackingReducer.Factory,
) {
    private val reducers = mutableMapOf<String, AmaliaAudioPlayerModernPlayerTrackingReducer>()

    fun getOrCreate(playable: AmaliaAudioPlayable): AmaliaAudioPlayerModernPlayerTrackingReducer = synchronized(reducers) {
        reducers.getOrPut(playable.playableId) { amaliaAudioPlayerModernPlayerTrackingReducerFactory.create(playable) }
    }

    /**
     * Removing an id that is not in the map does nothing.
     */
    fun remove(playable: AmaliaAudioPlayable) {
        synchronized(reducers) { reducers.remove(playable.playableId) }
    }
}
