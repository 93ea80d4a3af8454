package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * The logo uses a lighter cerulean step than primary and link.
 */
internal val volkskrantLightColors: Colors = lightColors(
    primary = AppLightColors.cerulean500,
    primaryText = AppLightColors.neutral_100,
    logo = AppLightColors.cerulean300,
    link = AppLightColors.cerulean500,
)

/**
 * Primary is cerulean600 but link stays at cerulean500, so these two are deliberately not tied
 * together.
 */
internal val volkskrantDarkColors: Colors = darkColors(
    primary = AppDarkColors.cerulean600,
    primaryText = AppDarkColors.neutral_1000,
    logo = AppDarkColors.neutral_400,
    link = AppDarkColors.cerulean500,
)
