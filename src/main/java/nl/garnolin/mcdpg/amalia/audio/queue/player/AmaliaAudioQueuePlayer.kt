/*
 * Steps one place back or forward from the item that owns the player, asks the calculator for that
 * neighbour, and hands it to the coordinator to play.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator

/**
 * Plays the item before or after the current one in the queue; does nothing at either end.
 */
internal class AmaliaAudioQueuePlayer(
    private val calculator: AmaliaAudioQueueCalculator,
    private val coordinator: AudioPlayerCoordinator,
) {
    fun playPreviousItem(startingMethod: AmaliaAudioTrackingParameters.StartingMethod) = playItemAt(-1, startingMethod)

    fun playNextItem(startingMethod: AmaliaAudioTrackingParameters.StartingMethod) = playItemAt(1, startingMethod)

    private fun playItemAt(offset: Int, startingMethod: AmaliaAudioTrackingParameters.StartingMethod) {
        // Ends here when nothing owns the player or the owner is not in the queue.
        val current = calculator.getCurrentItem() ?: return
        // Example: current at index 2 gives 1 for previous and 3 for next; -1 or an index past the
        // end makes getItem return null, so nothing plays.
        val item = calculator.getItem(calculator.getItemIndex(current) + offset) ?: return
        val playable = item.copy(trackingParameters = item.trackingParameters.copy(startingMethod = startingMethod))
        coordinator.getPlayer(playable).play()
    }
}
