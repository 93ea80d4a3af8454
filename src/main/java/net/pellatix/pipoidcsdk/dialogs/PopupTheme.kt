package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Light palette. Any Material color not listed here keeps the lightColors() default.
 */
private val lightColors = lightColors(
    primary = md_theme_light_primary,
    secondary = md_theme_light_secondary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    onPrimary = md_theme_light_onPrimary,
    onSecondary = md_theme_light_onSecondary,
    onBackground = md_theme_light_onBackground,
    onSurface = md_theme_light_onSurface,
)

/**
 * Dark palette. Any Material color not listed here keeps the darkColors() default.
 */
private val darkColors = darkColors(
    primary = md_theme_dark_primary,
    secondary = md_theme_dark_secondary,
    background = md_theme_dark_background,
    surface = md_theme_dark_surface,
    onPrimary = md_theme_dark_onPrimary,
    onSecondary = md_theme_dark_onSecondary,
    onBackground = md_theme_dark_onBackground,
    onSurface = md_theme_dark_onSurface,
)

/**
 * Static local: changing the provided value recomposes the whole subtree. The dark default applies
 * only to content read outside a PopupTheme provider.
 */
val LocalExtendedColors = staticCompositionLocalOf { ExtendedColors(md_theme_dark_divider, md_theme_dark_hyperlink) }

@Composable
fun PopupTheme(useDarkTheme: Boolean = false, content: @Composable () -> Unit) {

    val colors = if (!useDarkTheme) lightColors else darkColors

    // Divider and hyperlink colors are not part of Material Colors, so they travel through
    // LocalExtendedColors and must follow the same light/dark choice.
    val extendedColors = if (!useDarkTheme) {
        ExtendedColors(md_theme_light_divider, md_theme_light_hyperlink)
    } else {
        ExtendedColors(md_theme_dark_divider, md_theme_dark_hyperlink)
    }

    // The provider wraps MaterialTheme so content sees both the extended colors and the Material
    // palette.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        MaterialTheme(
            colors = colors,
            content = content,
        )
    }
}

/**
 * Reads the extended colors of the enclosing PopupTheme.
 */
object PopupTheme {
    val colors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current
}
