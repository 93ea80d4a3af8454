package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity

/**
 * If the calling coroutine is cancelled during the delay, hide is never called.
 */
internal suspend fun hideAfterDelay(delay: Long, manager: SystemUiVisibilityManager, activity: Activity) {
    kotlinx.coroutines.delay(delay)
    manager.hide(activity)
}
