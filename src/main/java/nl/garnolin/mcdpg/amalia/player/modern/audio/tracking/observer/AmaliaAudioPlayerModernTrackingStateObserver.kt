/*
 * Each instance serves one playable and is attached as a state listener to that playable's state
 * machine. Every state goes to the pool's reducer for the playable, fetched anew each time. After
 * a Released state is delivered, the reducer is removed from the pool.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool

/**
 * Hands every state of one playable's state machine to its tracking reducer; once the player is
 * released its reducer is dropped.
 */
internal class AmaliaAudioPlayerModernTrackingStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val reducerPool: AmaliaAudioPlayerModernPlayerTrackingReducerPool,
) : AmaliaAudioPlayerStateListener {

    /**
     * The reducer is not cached here, so a state arriving after a removal gets a fresh reducer
     * from the pool.
     */
    override fun onStateChange(state: AmaliaAudioPlayerState) {
        reducerPool.getOrCreate(playable).onPlayerStateChanged(state)
        // Removal follows delivery, so the reducer still receives the Released state itself.
        if (state.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released) {
            reducerPool.remove(playable)
        }
    }

    /**
     * Every observer this factory creates shares its one reducer pool.
     */
    class Factory(
        private val audioPlayerModernPlayerTrackingReducerPool: AmaliaAudioPlayerModernPlayerTrackingReducerPool,
    ) {
        fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerModernTrackingStateObserver =
            AmaliaAudioPlayerModernTrackingStateObserver(playable, audioPlayerModernPlayerTrackingReducerPool)
    }
}
