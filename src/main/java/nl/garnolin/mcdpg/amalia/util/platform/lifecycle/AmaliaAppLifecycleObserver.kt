/*
 * Keeps a foreground flag that starts false and changes with each start and stop of the lifecycle
 * it observes. One shared instance serves the whole app, and both companion accessors return it.
 */
package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tells whether the app is in the foreground; observes the process lifecycle.
 */
class AmaliaAppLifecycleObserver private constructor() : DefaultLifecycleObserver {
    private val foregroundState = MutableStateFlow(false)

    /**
     * Read-only view of the flag; collectors get the current value at once.
     */
    val onForegroundState: StateFlow<Boolean> = foregroundState

    override fun onStart(owner: LifecycleOwner) {
        foregroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundState.value = false
    }

    companion object {
        @get:JvmName("instance")
        val instance: AmaliaAppLifecycleObserver = AmaliaAppLifecycleObserver()

        fun getInstance(): AmaliaAppLifecycleObserver = instance
    }
}
