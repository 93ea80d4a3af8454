package nl.pellatix.edition.feature.component.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import kotlin.math.abs

/**
 * Parses a colour string such as "#FFCC00"; null when it is no valid colour.
 */
fun String.toSafeComposeColor(): Color? =
    try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * Keeps the text colour when it stands out from the background; otherwise black on a light
 * background and white on a dark one.
 */
fun fixTextColorWithBackground(original: Color, background: Color): Color =
    if (abs(original.luminance() - background.luminance()) >= 0.5f) {
        original
    } else if (background.luminance() > 0.5f) {
        Color.Black
    } else {
        Color.White
    }

/**
 * A light background is replaced by the given colour; a dark one stays.
 */
fun Color.fixedBackgroundColor(lightModeFixedBackgroundColor: Color): Color =
    if (luminance() > 0.5f) lightModeFixedBackgroundColor else this

/**
 * In the dark theme a dark text colour would not be readable, so it becomes white.
 */
@Composable
fun Color.fixedDarkModeTextColor(): Color =
    if (isSystemInDarkTheme() && luminance() < 0.5f) Color.White else this
