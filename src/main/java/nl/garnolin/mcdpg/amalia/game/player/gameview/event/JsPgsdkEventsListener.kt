package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import android.webkit.JavascriptInterface

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

/**
 * Listens to events emitted via pgsdk in JavaScript in the Game's WebView.
 * Received string JSON payloads are sent to the [onReceiveGameEvent] lambda.
 * This class is thread safe.
 *
 * [mainDispatcher] is the dispatcher on which `onReceiveGameEvent()` is invoked.
 */
class JsPgsdkEventsListener(
    private val onReceiveGameEvent: (ReceivableGameEvent) -> Unit,
    private val receivableGameEventMapper: ReceivableGameEventMapper,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * This scope is never cancelled.
     */
    private val main = CoroutineScope(mainDispatcher)

    @JavascriptInterface
    fun onPgsdkEvent(data: String): Boolean {

        // Work is posted to the main scope so the JavaScript bridge thread returns at once;
        // parsing then moves to the io dispatcher.
        main.launch {

            val event: ReceivableGameEvent = withContext(ioDispatcher) {
                receivableGameEventMapper.toReceivableGameEvent(data)
            }
            // The event is delivered back on the main dispatcher, never on the bridge or io
            // thread.
            onReceiveGameEvent.invoke(event)
        }
        // Returns true right away, before the event has been parsed or delivered.
        return true
    }
}
