package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Text is brand-tinted, while secondaryText is the opposite neutral to primaryText.
 */
internal val margrietLightColors: Colors = lightColors(
    primary = AppLightColors.tradewind600,
    text = AppLightColors.parisDaisy700,
    primaryText = AppLightColors.neutral_100,
    secondaryText = AppLightColors.neutral_1000,
    link = AppLightColors.tradewind600,
)

/**
 * Only link is set; the remaining dark roles use the darkColors defaults.
 */
internal val margrietDarkColors: Colors = darkColors(
    link = AppDarkColors.tradewind700,
)
