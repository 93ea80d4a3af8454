// Stand-in for the PDF SDK's ColorUtils (internal): small color arithmetic used by the UI.
package com.pspdfkit.internal.utilities

import android.graphics.Color
import android.view.Window

object ColorUtils {
    @JvmStatic fun isFullyOpaque(color: Int): Boolean = color == Color.TRANSPARENT || Color.alpha(color) == 255

    @JvmStatic fun areFullyOpaque(colors: List<Int?>): Boolean = colors.all { it == null || isFullyOpaque(it) }

    @JvmStatic fun darkenColor(color: Int): Int = darkenColor(color, 0.8f)

    @JvmStatic fun darkenColor(color: Int, factor: Float): Int =
        Color.argb(Color.alpha(color), (Color.red(color) * factor).toInt(), (Color.green(color) * factor).toInt(), (Color.blue(color) * factor).toInt())

    @JvmStatic fun brightenColor(color: Int): Int =
        Color.argb(Color.alpha(color), (Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2)

    @JvmStatic fun invertColor(color: Int): Int = Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color))

    @JvmStatic fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }
}
