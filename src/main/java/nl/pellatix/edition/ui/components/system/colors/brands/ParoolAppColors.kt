package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.darkColors
import nl.pellatix.edition.ui.components.system.colors.lightColors

/**
 * Every role that differs from the defaults is named explicitly. Primary and link share
 * alizaranCrimson600, and the logo uses a much lighter step of the same hue.
 */
internal val paroolLightColors: Colors = lightColors(
    primary = AppLightColors.alizaranCrimson600,
    text = AppLightColors.neutral_1000,
    primaryText = AppLightColors.neutral_100,
    secondaryText = AppLightColors.neutral_100,
    logo = AppLightColors.alizaranCrimson100,
    selectionText = AppLightColors.neutral_1000,
    link = AppLightColors.alizaranCrimson600,
)

/**
 * Roles mirror the light palette one for one. Primary and link share alizaranCrimson500, and
 * selectionText matches text.
 */
internal val paroolDarkColors: Colors = darkColors(
    primary = AppDarkColors.alizaranCrimson500,
    text = AppDarkColors.neutral_1000,
    primaryText = AppDarkColors.neutral_1000,
    secondaryText = AppDarkColors.neutral_200,
    logo = AppDarkColors.neutral_400,
    selectionText = AppDarkColors.neutral_1000,
    link = AppDarkColors.alizaranCrimson500,
)
