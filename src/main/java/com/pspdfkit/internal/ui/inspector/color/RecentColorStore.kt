package com.pspdfkit.internal.ui.inspector.color

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import com.pspdfkit.preferences.PSPDFKitPreferences

/**
 * Manages storage and retrieval of recently used colors using PSPDFKitPreferences.
 */
internal class RecentColorStore(private val context: Context) {
    /**
     * Recent colors are read from and written back to the shared SDK preferences, so every store
     * built on the same context sees the same list.
     */
    private val preferences: PSPDFKitPreferences = PSPDFKitPreferences.get(context)

    fun getRecentColors(): List<Int> {
        return preferences.recentlyUsedColors
    }

    fun addRecentColor(@ColorInt color: Int) {
        // Don't add fully transparent colors
        if (Color.alpha(color) == 0) return

        // The list is edited in place and saved back as a whole below.
        val currentColors = preferences.recentlyUsedColors

        // Removing an existing entry first keeps each color at most once and moves a reused color
        // to the front.
        if (currentColors.contains(color)) {
            currentColors.remove(color)
        }

        // Index 0 is the most recently used color.
        currentColors.add(0, color)

        // Drops the oldest entries from the end so at most MAX_RECENT_COLORS are kept.
        while (currentColors.size > MAX_RECENT_COLORS) {
            currentColors.removeAt(currentColors.size - 1)
        }

        preferences.setRecentlyUsedColors(currentColors)
    }

    companion object {
        private const val MAX_RECENT_COLORS = 18
    }
}
