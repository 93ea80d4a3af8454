package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Utility class that returns a Flow that emits the progress of an active player.
 *
 * The progress reporting is active during any playback state, with the exception of
 * [Player.STATE_ENDED] and [Player.STATE_IDLE].
 *
 * The disposal of a ticker is final: a new ticker must be created to report progress
 */
internal class AudioPlayerProgressTicker {

    /**
     * Disposal is one-way; nothing resets it.
     */
    private var isDisposed = false

    private var flow: Flow<AmaliaProgress>? = null

    fun start(player: Player): Flow<AmaliaProgress>? {
        // Only one flow per ticker; later start calls return null instead of a second flow.
        if (flow != null) {
            log("Ticker is already running - cannot start again")
            return null
        }
        if (isDisposed) {
            log("Ticker is disposed - cannot start again")
            return null
        }
        flow = createProgressionFlow(player)
        return flow
    }

    fun dispose() {
        isDisposed = true
    }

    /**
     * distinctUntilChanged drops repeats, so a paused player stops emitting until position or
     * buffering changes.
     */
    private fun createProgressionFlow(player: Player) = flow {
        // The loop ends on the next iteration after dispose(), up to 250 ms later, which also
        // completes the flow.
        while (!isDisposed) {
            getValueToEmit(player)?.let { progress ->
                emit(progress)
            }
            delay(250) // emit progress every 250ms
        }
    }.distinctUntilChanged()

    private fun getValueToEmit(player: Player): AmaliaProgress? {
        // Idle and ended states emit nothing, so collectors keep their last value.
        if (player.playbackState !in listOf(Player.STATE_READY, Player.STATE_BUFFERING)) {
            return null
        }
        val position = player.currentPosition
        return if (player.isCurrentMediaItemLive) {
            AmaliaProgress.Infinite
        } else {
            // For unknown durations the player reports C.TIME_UNSET, which is passed through
            // unchanged.
            val duration = player.duration
            // bufferedPercentage is 0..100; e.g. 40 becomes 0.4.
            val buffered = player.bufferedPercentage.toFloat() / 100.0f
            AmaliaProgress.Finite(
                position = position,
                duration = duration,
                bufferedFraction = buffered
            )
        }
    }

    companion object
}
