package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Text and secondaryText use opposite neutral ends, so they are not interchangeable.
 */
internal val libelleLightColors: Colors = lightColors(
    primary = AppLightColors.redDamask600,
    text = AppLightColors.neutral_1000,
    secondaryText = AppLightColors.neutral_100,
    primaryText = AppLightColors.neutral_100,
    link = AppLightColors.redDamask600,
)

/**
 * Only link is set; every other dark role comes from the darkColors defaults.
 */
internal val libelleDarkColors: Colors = darkColors(
    link = AppDarkColors.redDamask600,
)
