package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Primary, logo and link are all endeavour500, so one change would normally apply to all three.
 */
internal val trouwLightColors: Colors = lightColors(
    primary = AppLightColors.endeavour500,
    primaryText = AppLightColors.neutral_100,
    logo = AppLightColors.endeavour500,
    link = AppLightColors.endeavour500,
)

/**
 * Text and primaryText both take the light neutral end, readable on the dark background.
 */
internal val trouwDarkColors: Colors = darkColors(
    primary = AppDarkColors.endeavour500,
    text = AppDarkColors.neutral_1000,
    primaryText = AppDarkColors.neutral_1000,
    logo = AppDarkColors.endeavour500,
    link = AppDarkColors.endeavour500,
)
