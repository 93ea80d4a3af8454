package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hides the system bars of an activity; a swipe shows them for a moment.
 */
class SystemUiVisibilityManager(private val mainDispatcher: CoroutineDispatcher) {
    private var hideJob: Job? = null

    fun hide(activity: Activity) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Hides the system bars after [delay] milliseconds; a new call replaces a pending one.
     */
    fun hideAfterDelay(activity: Activity, delay: Long) {
        hideJob?.cancel()
        hideJob = CoroutineScope(mainDispatcher).launch {
            hideAfterDelay(delay, this@SystemUiVisibilityManager, activity)
        }
    }
}
