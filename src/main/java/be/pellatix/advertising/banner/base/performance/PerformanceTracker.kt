package be.pellatix.advertising.banner.base.performance

import be.pellatix.advertising.banner.base.coroutine.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Tracks Performance Events like when the advertising SDKs is called,
 * when the SDKs are initialised and how they perform. A performance
 * tracker is used to fire the performance events to the callback.
 */
class PerformanceTracker(
    private val callback: ((PerformanceEvent) -> Unit)?,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope()
) {

    //Rendezvous channel: every sent event waits until the consumer receives it
    private val channel = Channel<PerformanceEvent>()

    /**
     * Initialise the performance tracker with the given [isLogEventEnabled] flag, if true we will start firing the performance events.
     */
    fun initialise(isLogEventEnabled: Boolean?) {
        // Without a callback, no consumer is started and the channel is left open; track returns
        // early in the same case.
        if (callback == null) return
        when (isLogEventEnabled) {
            true -> {
                // Only one consumer is started per call; the loop runs until the channel is closed
                // or cancelled, delivering events one at a time on the io dispatcher.
                scope.launch(dispatchers.io) {
                    for (performanceEvent in channel) {
                        callback.invoke(performanceEvent)
                    }
                }
            }
            else -> {
                // Any value other than true, null included, cancels the channel, so later track
                // calls see it closed for send and drop their events.
                channel.cancel()
            }
        }
    }

    /**
     * Track the given [performanceEvent], can be only performed if a callback is available,
     * but the channel is open (it will be closed if log events are not allowed).
     */
    fun track(performanceEvent: PerformanceEvent) {
        if (callback == null) return
        // Before initialise is called the channel is still open, so events sent early wait in
        // suspended coroutines until a consumer starts or the channel is cancelled.
        if (!channel.isClosedForSend) {
            scope.launch(dispatchers.io) {
                // Each event gets its own coroutine because send suspends until the consumer takes
                // the value, so the order in which events arrive is not guaranteed.
                channel.send(performanceEvent)
            }
        }
    }

}
