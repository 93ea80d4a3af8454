package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

/**
 * Adds an [onSystemUiVisibilityChange] callback that gets triggered when the system ui was
 * somehow made (in)visible.
 *
 * @param onSystemUiVisibilityChange The callback to notify about changes.
 */
fun Activity.observeSystemUiVisibility(
    onSystemUiVisibilityChange: (Boolean) -> Unit
) {
    // The decor view is the window's root, so it receives the insets and visibility changes for
    // the whole window.
    val root = window.decorView

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        observeSystemUiVisibilityPostR(root, onSystemUiVisibilityChange)
    } else {
        observeSystemUiVisibilityPreR(root, onSystemUiVisibilityChange)
    }
}

@RequiresApi(Build.VERSION_CODES.R)
private fun observeSystemUiVisibilityPostR(
    root: View,
    onSystemUiVisibilityChange: (Boolean) -> Unit
) {
    // Setting this listener replaces any listener already on the decor view.
    root.setOnApplyWindowInsetsListener { view, windowInsets ->
        onSystemUiVisibilityChange(windowInsets.isVisible(WindowInsets.Type.systemBars()))
        // Passing the insets on keeps the view's default inset handling, which a custom listener
        // otherwise skips.
        view.onApplyWindowInsets(windowInsets)
    }
}

private fun observeSystemUiVisibilityPreR(
    root: View,
    onSystemUiVisibilityChange: (Boolean) -> Unit
) {
    // The system ui counts as visible while the navigation is not hidden.
    root.setOnSystemUiVisibilityChangeListener { visibility ->
        onSystemUiVisibilityChange((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
    }
}
