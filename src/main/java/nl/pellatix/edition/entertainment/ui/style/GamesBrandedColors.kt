/*
 * Turns a brand's app colour palette into the colour set the games SDK style expects. Each brand
 * is mapped to its own light or dark palette, and both results pass through one shared mapping, so
 * light and dark games colours follow the same rules. Accents and filled buttons use primary, with
 * onPrimary for their labels. Text uses textPrimary and textSecondary. Toolbars and outlined
 * buttons sit on backgroundPrimary. Any change to a brand palette in the shared ui colours
 * therefore also changes the games.
 */
package nl.pellatix.edition.entertainment.ui.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.brands.deMorgenDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.deMorgenLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.humoDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.humoLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.libelleDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.libelleLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.margrietDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.margrietLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.paroolDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.paroolLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.volkskrantDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.volkskrantLightColors

/**
 * The games colours of the brand's light palette.
 */
internal fun DpgBrand.toGamesBrandedLightColors(): GamesBrandStyle.Colors = when (this) {
    // The when has no else branch, so a new DpgBrand stops this expression from compiling until it
    // gets a palette here.
    DpgBrand.DeMorgen -> deMorgenLightColors
    DpgBrand.Humo -> humoLightColors
    DpgBrand.Libelle -> libelleLightColors
    DpgBrand.Margriet -> margrietLightColors
    DpgBrand.Parool -> paroolLightColors
    DpgBrand.Trouw -> trouwLightColors
    DpgBrand.Volkskrant -> volkskrantLightColors
}.toGamesColors()

/**
 * The games colours of the brand's dark palette.
 */
internal fun DpgBrand.toGamesBrandedDarkColors(): GamesBrandStyle.Colors = when (this) {
    // Must name the same brands as the light mapping but with their dark palettes; a light palette
    // here would show light games colours in dark mode.
    DpgBrand.DeMorgen -> deMorgenDarkColors
    DpgBrand.Humo -> humoDarkColors
    DpgBrand.Libelle -> libelleDarkColors
    DpgBrand.Margriet -> margrietDarkColors
    DpgBrand.Parool -> paroolDarkColors
    DpgBrand.Trouw -> trouwDarkColors
    DpgBrand.Volkskrant -> volkskrantDarkColors
}.toGamesColors()

/**
 * Primary buttons are filled with the brand colour, secondary ones outlined in it.
 */
private fun Colors.toGamesColors() = GamesBrandStyle.Colors(
    primaryColor = primary,
    titleColor = textPrimary,
    bodyColor = textPrimary,
    toolbarTitleColor = foregroundPrimary,
    toolbarBackgroundColor = backgroundPrimary,
    toolbarIconTintColor = foregroundPrimary,
    tabsInactiveLabelColor = textSecondary,
    tabsInactiveUnderlineColor = dividerPrimary,
    tabsActiveLabelColor = textPrimary,
    tabsActiveUnderlineColor = primary,
    buttonsCtaPrimaryBackgroundColor = primary,
    buttonsCtaPrimaryLabelColor = onPrimary,
    buttonsCtaPrimaryBorderColor = primary,
    buttonsCtaSecondaryBackgroundColor = backgroundPrimary,
    buttonsCtaSecondaryLabelColor = primary,
    buttonsCtaSecondaryBorderColor = primary,
    buttonsSpotlightPrimaryBackgroundColor = primary,
    buttonsSpotlightPrimaryLabelColor = onPrimary,
    buttonsSpotlightPrimaryBorderColor = primary,
    buttonsSpotlightSecondaryBackgroundColor = backgroundPrimary,
    buttonsSpotlightSecondaryLabelColor = primary,
    buttonsSpotlightSecondaryBorderColor = primary,
)
