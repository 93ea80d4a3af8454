package nl.pellatix.edition.ui.components.system

import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets the status bar and navigation bar colors of the current window.
 *
 * Finds the [Window] by checking if the [Context] is a [ComponentActivity]
 *
 * This composable is null-safe and will do nothing if the Window instance cannot be obtained.
 *
 * @param statusBarColor The [Color] of the status bar. Defaults to [AppTheme.colors]#backgroundPrimary.
 * @param navBarColor The [Color] of the navigation bar. Defaults to the [statusBarColor].
 * @param isDarkMode Whether icons should be light or dark. Defaults to [AppTheme.darkMode].
 * - If true, icons are **light** (dark mode).
 * - If false, icons are **dark** (light mode).
 */
@Composable
fun ApplySystemBarColors(
    statusBarColor: Color = AppTheme.colors.backgroundPrimary,
    navBarColor: Color = statusBarColor,
    isDarkMode: Boolean = AppTheme.darkMode
) {
    // Window lookup and controller creation happen during composition; both stay null outside an
    // activity, and the side effect then changes nothing.
    val window = LocalContext.current.findWindow()
    val insetsController = window?.let { WindowInsetsControllerCompat(it, it.decorView) }

    // Writes to the window run after every successful composition, so they track the latest colors
    // and dark mode.
    SideEffect {
        // icons
        window?.let {
            insetsController?.run {
                // Light appearance means dark icons, hence the inversion of isDarkMode.
                isAppearanceLightStatusBars = !isDarkMode
                isAppearanceLightNavigationBars = !isDarkMode
            }
        }

        // color
        window?.run {
            this.statusBarColor = statusBarColor.toArgb()
            this.navigationBarColor = navBarColor.toArgb()
        }
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until a ComponentActivity is found; a
 * non-wrapper context ends the search with null.
 */
private fun Context.findWindow(): Window? {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is ComponentActivity) return ctx.window
        ctx = ctx.baseContext
    }
    return null
}
