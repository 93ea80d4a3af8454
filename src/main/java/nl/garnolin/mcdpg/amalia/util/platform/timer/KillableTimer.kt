package nl.garnolin.mcdpg.amalia.util.platform.timer

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] on the main thread after [delay] milliseconds, unless killed before.
 */
class KillableTimer(delay: Long, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { action() }

    init {
        handler.postDelayed(runnable, delay)
    }

    fun kill() {
        handler.removeCallbacks(runnable)
    }
}
