/*
 * Wraps content in a MaterialTheme whose primary, background and surface colours come from the
 * app's resources. AppTheme.darkMode chooses between Material's dark and light palettes.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * The base Material theming of the view-based screens, with the colours of the app's resources.
 */
object DpgTheme {
    @Composable
    fun ApplyBaseTheming(content: @Composable () -> Unit) {
        val primary = colorResource(R.color.color_primary)
        val background = colorResource(R.color.default_background_color)
        // Surface takes the background colour, so Material surfaces match the screen behind them.
        // All other palette colours keep Material's dark or light defaults.
        MaterialTheme(
            colors = if (AppTheme.darkMode) {
                darkColors(primary = primary, background = background, surface = background)
            } else {
                lightColors(primary = primary, background = background, surface = background)
            },
            content = content
        )
    }
}
