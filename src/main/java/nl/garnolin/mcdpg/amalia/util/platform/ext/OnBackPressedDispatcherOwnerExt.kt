package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Set the [onBackPressed] callback in the activity that ties it to the life cycle of [lifecycleOwner].
 *
 * @param lifecycleOwner the lifecycle owner which handles the execution of OnBackPressedCallback.
 * @param onBackPressed callback function that is invoked when the system back button is pressed.
 */
fun OnBackPressedDispatcherOwner.onBackPressed(
    lifecycleOwner: LifecycleOwner,
    onBackPressed: () -> Unit
) {
    // The callback is removed automatically when lifecycleOwner is destroyed and is only active
    // while it is started.
    onBackPressedDispatcher.addCallback(
        lifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    )
}
