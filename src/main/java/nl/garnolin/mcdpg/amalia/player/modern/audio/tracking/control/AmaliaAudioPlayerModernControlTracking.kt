/*
 * Looks up the reducer for a playable in the shared pool and hands it each clicked control.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool

/**
 * Tracks the controls the user clicks for a playable, through that playable's tracking reducer.
 */
internal class AmaliaAudioPlayerModernControlTracking(
    private val amaliaAudioPlayerModernPlayerTrackingReducerPool: AmaliaAudioPlayerModernPlayerTrackingReducerPool,
) {
    fun notifyControlClicked(playable: AmaliaAudioPlayable?, control: Control) {
        // A null playable returns before the pool is touched. Otherwise, a click on a playable
        // with no reducer yet creates one.
        amaliaAudioPlayerModernPlayerTrackingReducerPool.getOrCreate(playable ?: return).onControlClicked(control)
    }
}
