package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Hands ad events on to [onEvent]; while paused (app in the background) events are queued and
 * handed on in order on resume.
 */
internal class ImaAdEventQueueListener(
    private val onEvent: (AdEvent) -> Unit,
) : AdEvent.AdEventListener {
    private val queue = ArrayDeque<AdEvent>()
    private var paused = false

    override fun onAdEvent(event: AdEvent) {
        if (paused) queue.addLast(event) else onEvent(event)
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        while (queue.isNotEmpty()) onEvent(queue.removeFirst())
    }
}
