package nl.pellatix.common.extensions

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Registers a new callback on every call, so calling this twice runs both handlers in order of the
 * most recent first.
 */
fun AppCompatActivity.onBackPressedCallback(enabled: Boolean = true, onBackClick: () -> Unit) {
    onBackPressedDispatcher.addCallback(
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }
    )
}
