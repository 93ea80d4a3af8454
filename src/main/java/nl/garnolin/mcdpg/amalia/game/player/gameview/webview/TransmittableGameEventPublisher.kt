package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/**
 * Buffers events to send to the game until a collector marks them consumed.
 */
class TransmittableGameEventPublisher {

    private val _events = MutableStateFlow<List<TransmittableGameEvent>>(emptyList())
    val events: StateFlow<List<TransmittableGameEvent>> = _events.asStateFlow()

    fun publish(event: TransmittableGameEvent) {
        // Builds a new list each time so the StateFlow emits; it is not atomic, so concurrent
        // publishes can lose an event.
        _events.value += event
    }

    fun markConsumed() {
        // Clears every buffered event, including ones published after the collector read the list.
        _events.value = emptyList()
    }
}
