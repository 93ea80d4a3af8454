package nl.pellatix.common.extensions

import android.view.Window
import androidx.annotation.ColorInt

/**
 * Sets the color directly on the window without changing the status bar icon contrast.
 */
fun Window.colorizeStatusBar(@ColorInt toolbarColor: Int) {
    statusBarColor = toolbarColor
}
