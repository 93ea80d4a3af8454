package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

/**
 * Primary and onPrimary are the same in light and dark themes.
 */
val md_theme_light_primary = Color(0xfffabb22)
val md_theme_light_onPrimary = Color(0xff000000)
val md_theme_light_secondary = Color(0xffffffff)
val md_theme_light_onSecondary = Color(0xff000000)
val md_theme_light_background = Color(0xffffffff)
val md_theme_light_onBackground = Color(0xff000000)
val md_theme_light_surface = Color(0xffffffff)
val md_theme_light_onSurface = Color(0xff000000)
/**
 * Light divider is a pale grey on a white surface; the dark divider is plain white.
 */
val md_theme_light_divider = Color(0xffeaeaea)
val md_theme_light_hyperlink = Color(0xff666666)

val md_theme_dark_primary = Color(0xfffabb22)
val md_theme_dark_onPrimary = Color(0xff000000)
val md_theme_dark_secondary = Color(0xff3d3d3d)
val md_theme_dark_onSecondary = Color(0xffffffff)
val md_theme_dark_background = Color(0xff333333)
val md_theme_dark_onBackground = Color(0xffffffff)
val md_theme_dark_surface = Color(0xff333333)
val md_theme_dark_onSurface = Color(0xffffffff)
/**
 * Hyperlinks in the dark theme are the same white as the text on them.
 */
val md_theme_dark_divider = Color(0xffffffff)
val md_theme_dark_hyperlink = Color(0xffffffff)
