package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Primary and link share torchRed500; change both together to keep them matched.
 */
internal val humoLightColors: Colors = lightColors(
    primary = AppLightColors.torchRed500,
    primaryText = AppLightColors.neutral_100,
    logo = AppLightColors.turbo200,
    link = AppLightColors.torchRed500,
)

/**
 * Only link is overridden, so primary, logo and text roles use the darkColors defaults.
 */
internal val humoDarkColors: Colors = darkColors(
    link = AppDarkColors.torchRed600,
)
