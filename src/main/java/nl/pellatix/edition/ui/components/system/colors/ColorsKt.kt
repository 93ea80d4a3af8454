@file:JvmName("ColorsKt")

package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.viewdata.RawColor

/**
 * Light palette whose defaults are all neutral shades. Colors is built positionally, so
 * dividerColor must stay in the tenth slot (dividerPrimary), after the two loading colors. Moving
 * an argument silently swaps same-typed Color fields. [logo] and [selectionText] are brand roles
 * that Colors does not hold.
 */
fun lightColors(
    primary: Color = AppLightColors.neutral_1000,
    secondary: Color = AppLightColors.neutral_100,
    primaryText: Color = AppLightColors.neutral_1000,
    onSecondary: Color = AppLightColors.neutral_1000,
    backgroundPrimaryDefault: Color = AppLightColors.neutral_100,
    secondaryContainer: Color = AppLightColors.neutral_200,
    foregroundPrimaryDefault: Color = AppLightColors.neutral_1000,
    dividerColor: Color = AppLightColors.neutral_400,
    loadingPrimary: Color = AppLightColors.neutral_400,
    loadingSecondary: Color = AppLightColors.neutral_700,
    text: Color = AppLightColors.neutral_1000,
    secondaryText: Color = AppLightColors.neutral_700,
    buttonBorder: Color = AppLightColors.neutral_700,
    buttonBorderDisabled: Color = AppLightColors.neutral_400,
    surface: Color = AppLightColors.neutral_100,
    onSurface: Color = AppLightColors.neutral_1000,
    link: Color = AppLightColors.neutral_1000,
    logo: Color = primary,
    selectionText: Color = text,
): Colors =
    Colors(
        primary,
        secondary,
        primaryText,
        onSecondary,
        backgroundPrimaryDefault,
        secondaryContainer,
        foregroundPrimaryDefault,
        loadingPrimary,
        loadingSecondary,
        dividerColor,
        text,
        secondaryText,
        buttonBorder,
        buttonBorderDisabled,
        surface,
        onSurface,
        link
    )

/**
 * Dark palette, built positionally in the same order as lightColors. Colors has seventeen Color
 * fields, so a misordered argument still compiles.
 */
fun darkColors(
    primary: Color = AppDarkColors.neutral_1000,
    secondary: Color = AppDarkColors.neutral_200,
    primaryText: Color = AppDarkColors.neutral_1000,
    onSecondary: Color = AppDarkColors.neutral_1000,
    backgroundPrimaryDefault: Color = AppDarkColors.neutral_100,
    secondaryContainer: Color = AppDarkColors.neutral_400,
    foregroundPrimaryDefault: Color = AppDarkColors.neutral_1000,
    dividerColor: Color = AppDarkColors.neutral_500,
    loadingPrimary: Color = AppDarkColors.neutral_400,
    loadingSecondary: Color = AppDarkColors.neutral_700,
    text: Color = AppDarkColors.neutral_1000,
    secondaryText: Color = AppDarkColors.neutral_700,
    buttonBorder: Color = AppDarkColors.neutral_700,
    buttonBorderDisabled: Color = AppDarkColors.neutral_400,
    surface: Color = AppDarkColors.neutral_400,
    onSurface: Color = AppDarkColors.neutral_1000,
    link: Color = AppDarkColors.neutral_1000,
    logo: Color = primary,
    selectionText: Color = text,
): Colors = Colors(
    primary,
    secondary,
    primaryText,
    onSecondary,
    backgroundPrimaryDefault,
    secondaryContainer,
    foregroundPrimaryDefault,
    loadingPrimary,
    loadingSecondary,
    dividerColor,
    text,
    secondaryText,
    buttonBorder,
    buttonBorderDisabled,
    surface,
    onSurface,
    link
)

/**
 * Maps the palette onto a Material 3 light scheme. backgroundPrimary serves as primaryContainer,
 * background and surfaceTint, so one change moves all three. Roles not listed keep the Material
 * defaults.
 */
fun Colors.toLightColorScheme(): ColorScheme = lightColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = backgroundPrimary,
    onPrimaryContainer = foregroundPrimary,
    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    background = backgroundPrimary,
    onBackground = foregroundPrimary,
    surface = surface,
    onSurface = onSurface,
    surfaceTint = backgroundPrimary
)

/**
 * Dark counterpart of toLightColorScheme. onSecondary is passed here too, so the dark scheme uses
 * the palette's value for it.
 */
fun Colors.toDarkColorScheme(): ColorScheme = darkColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = backgroundPrimary,
    onPrimaryContainer = foregroundPrimary,
    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    background = backgroundPrimary,
    onBackground = foregroundPrimary,
    surface = surface,
    onSurface = onSurface,
    surfaceTint = backgroundPrimary
)

/**
 * Fallback text color that picks its shade by dark mode when resolved through
 * ViewDataColor.invoke.
 */
val defaultTextColor = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000
)
