package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Add custom functionality like animations whenever the back button is pressed.
 * @param function what should happen when back is pressed. Return if the event has been consumed. This could be used to cancel and dismiss the dialog.
 */
fun DialogFragment.onBackPressed(function: () -> Boolean) {
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key-down event is ignored so that function runs once per press, on key up.
            return@OnKeyListener if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                false
            } else {
                function()
            }
        }
        return@OnKeyListener false
    }
    // The listener is only attached while resumed, so back presses while paused fall through to
    // default handling.
    val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(listener)
        }

        override fun onPause(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(null)
        }
    }
    // Every call adds another observer, so calling this more than once stacks listeners, with the
    // last attached one winning.
    lifecycle.addObserver(observer)
}
