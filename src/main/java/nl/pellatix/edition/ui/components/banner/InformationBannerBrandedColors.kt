package nl.pellatix.edition.ui.components.banner

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ThemeColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

fun createInformationBannerViewData(
    classicEditionIsNotAvailable: Boolean,
    message: ViewDataString,
    brand: DpgBrand,
): InformationBannerViewData? {
    // The view data is built for every brand before the availability check, so both colour lookups
    // run even when the banner ends up hidden.
    val viewData = InformationBannerViewData(
        message = message,
        messageBoxColor = getInformationBannerBackgroundColor(brand),
        notificationTextColor = getNotificationTextColor(brand)
    )
    // Null means no banner: it is shown only when the classic edition is unavailable.
    return if (classicEditionIsNotAvailable) viewData else null
}

/**
 * Every brand except Trouw uses neutral_400 in dark mode. Trouw keeps endeavour500 in both modes,
 * which is why its text colour below differs.
 */
fun getInformationBannerBackgroundColor(brand: DpgBrand): ViewDataColor = when (brand) {
    DpgBrand.Libelle -> RawColor(AppLightColors.ecstasy800, AppDarkColors.neutral_400)
    DpgBrand.DeMorgen -> RawColor(AppLightColors.ecstasy800, AppDarkColors.neutral_400)
    DpgBrand.Humo -> RawColor(AppLightColors.turbo200, AppDarkColors.neutral_400)
    DpgBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppDarkColors.endeavour500)
    DpgBrand.Parool -> RawColor(AppLightColors.alizaranCrimson100, AppDarkColors.neutral_400)
    DpgBrand.Margriet -> RawColor(AppLightColors.tradewind500, AppDarkColors.neutral_400)
    DpgBrand.Volkskrant -> RawColor(AppLightColors.cerulean200, AppDarkColors.neutral_400)
}

/**
 * Trouw takes onPrimary from its own light and dark palettes so the text reads on its endeavour500
 * background; the other brands use the theme's primary foreground.
 */
fun getNotificationTextColor(brand: DpgBrand): ViewDataColor = when (brand) {
    DpgBrand.Libelle -> ThemeColor.ForegroundPrimary
    DpgBrand.DeMorgen -> ThemeColor.ForegroundPrimary
    DpgBrand.Humo -> ThemeColor.ForegroundPrimary
    DpgBrand.Trouw -> RawColor(
        trouwLightColors.onPrimary,
        trouwDarkColors.onPrimary,
    )
    DpgBrand.Parool -> ThemeColor.ForegroundPrimary
    DpgBrand.Margriet -> ThemeColor.ForegroundPrimary
    DpgBrand.Volkskrant -> ThemeColor.ForegroundPrimary
}
