package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colours shared by the games destination components, built once per theme by
 * [MaterialThemeData.Factory].
 */
data class ColorPalette(
    val isDark: Boolean,
    val primary: Color,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val onSurface: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val attention: Color,
    val titleText: Color,
    val bodyText: Color,
    val subtitleText: Color,
    val divider: Color,
) {

    /**
     * The Material colour scheme for this palette; colours it does not name keep the Material
     * defaults of the light or dark scheme.
     */
    fun toMaterialColorScheme(): ColorScheme = if (isDark) {
        darkColorScheme(
            primary = primary,
            background = background,
            onBackground = titleText,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            primaryContainer = primaryContainer,
            onPrimaryContainer = onPrimaryContainer,
            outline = divider,
        )
    } else {
        lightColorScheme(
            primary = primary,
            background = background,
            onBackground = titleText,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            primaryContainer = primaryContainer,
            onPrimaryContainer = onPrimaryContainer,
            outline = divider,
        )
    }
}
