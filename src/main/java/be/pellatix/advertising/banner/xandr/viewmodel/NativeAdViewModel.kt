package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import be.pellatix.advertising.banner.xandr.model.Color

@Composable
internal fun buildColor(color: Color): ComposeColor {
    // The dark string is used in dark theme and the light string otherwise.
    val isDark = isSystemInDarkTheme()
    return try {
        if (isDark) android.graphics.Color.parseColor(color.dark)
        else android.graphics.Color.parseColor(color.light)
    } catch (e: IllegalArgumentException) {
        // An unparseable colour string is drawn as gray instead of throwing during composition.
        android.graphics.Color.GRAY
    }.let {
        ComposeColor(it)
    }
}
