package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Roles not named here take the lightColors defaults. Primary and link share one shade, so
 * changing one alone splits buttons from links.
 */
internal val deMorgenLightColors: Colors = lightColors(
    primary = AppLightColors.crimson600,
    primaryText = AppLightColors.neutral_100,
    logo = AppLightColors.ecstasy800,
    link = AppLightColors.crimson600,
)

/**
 * Dark mode uses a different crimson step than light; the logo is neutral here rather than
 * brand-tinted.
 */
internal val deMorgenDarkColors: Colors = darkColors(
    primary = AppDarkColors.crimson500,
    primaryText = AppDarkColors.neutral_1000,
    logo = AppDarkColors.neutral_400,
    link = AppDarkColors.crimson500,
)
