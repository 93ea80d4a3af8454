package nl.pellatix.edition.ui.menu

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Exhaustive over DpgBrand with no else branch, so adding a brand fails compilation here until it
 * is given a header color. Each RawColor pairs a light-theme value with its dark-theme counterpart
 * of the same shade.
 */
fun getSettingsHeaderTextColor(brand: DpgBrand): RawColor = when (brand) {
    DpgBrand.Trouw,
    DpgBrand.Parool -> RawColor(
        AppLightColors.neutral_800,
        AppDarkColors.neutral_800,
    )

    DpgBrand.Volkskrant,
    DpgBrand.Margriet,
    DpgBrand.Libelle,
    DpgBrand.DeMorgen,
    DpgBrand.Humo -> RawColor(
        AppLightColors.neutral_900,
        AppDarkColors.neutral_900,
    )
}

/**
 * All brands share FontSize.x80; only family, weight, and optionally line height or letter
 * spacing differ. Brands without a lineHeight or letterSpacing fall back to TextStyle's
 * unspecified defaults.
 */
fun getSettingsHeaderStyle(brand: DpgBrand): TextStyle = when (brand) {
    DpgBrand.Trouw -> TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.W400,
        fontSize = FontSize.x80
    )

    DpgBrand.Parool -> TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontWeight = FontWeight.W300,
        fontSize = FontSize.x80
    )

    DpgBrand.Volkskrant -> TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.W400,
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100
    )

    DpgBrand.Margriet -> TextStyle(
        fontFamily = AppFontFamily.MA.cocoGothic,
        fontWeight = FontWeight.W300,
        fontSize = FontSize.x80,
        letterSpacing = LetterSpacing.x50
    )

    DpgBrand.Libelle -> TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontWeight = FontWeight.W300,
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100,
        letterSpacing = LetterSpacing.x75
    )

    DpgBrand.DeMorgen -> TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontWeight = FontWeight.W400,
        fontSize = FontSize.x80
    )

    DpgBrand.Humo -> TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontWeight = FontWeight.W300,
        fontSize = FontSize.x80
    )
}.copy(textAlign = TextAlign.Left)

/**
 * Titles are one step larger than headers (x90 versus x80) and bolder for every brand. Keep this
 * when exhaustive so a new brand must define its title style.
 */
fun getSettingItemTitleStyle(brand: DpgBrand): TextStyle = when (brand) {
    DpgBrand.Trouw -> TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.W600,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x100,
    )

    DpgBrand.Parool -> TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontWeight = FontWeight.W600,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x100
    )

    // Volkskrant alone uses the taller x150 line height for titles.
    DpgBrand.Volkskrant -> TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.W700,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x150
    )

    DpgBrand.Margriet -> TextStyle(
        fontFamily = AppFontFamily.MA.cocoGothic,
        fontWeight = FontWeight.W700,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x100,
        letterSpacing = LetterSpacing.x60
    )

    DpgBrand.Libelle -> TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontWeight = FontWeight.W700,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x100,
        letterSpacing = LetterSpacing.x60
    )

    DpgBrand.DeMorgen -> TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontWeight = FontWeight.W700,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x100,
    )

    DpgBrand.Humo -> TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontSize = FontSize.x90,
        fontWeight = FontWeight.W700,
        lineHeight = LineHeight.x100
    )
}.copy(textAlign = TextAlign.Left)

/**
 * Subtitle size is not uniform: Margriet and Libelle use x90 with x115 line height, the others
 * x80. Left alignment is again forced by the copy after the when.
 */
fun getSettingItemSubtitleStyle(brand: DpgBrand): TextStyle = when (brand) {
    DpgBrand.Trouw -> TextStyle(
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100,
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.W400,
    )

    DpgBrand.Parool -> TextStyle(
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100,
        fontFamily = AppFontFamily.PR.balto,
        fontWeight = FontWeight.W400,
    )

    DpgBrand.Volkskrant -> TextStyle(
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x140,
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.W400,
    )

    // Margriet is the only brand with letter spacing on subtitles.
    DpgBrand.Margriet -> TextStyle(
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x115,
        fontFamily = AppFontFamily.MA.cocoGothic,
        fontWeight = FontWeight.W400,
        letterSpacing = LetterSpacing.x50
    )

    DpgBrand.Libelle -> TextStyle(
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x115,
        fontFamily = AppFontFamily.LI.nexa,
        fontWeight = FontWeight.W400,
    )

    DpgBrand.DeMorgen -> TextStyle(
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100,
        fontFamily = AppFontFamily.DM.museo,
        fontWeight = FontWeight.W400,
    )

    DpgBrand.Humo -> TextStyle(
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100,
        fontFamily = AppFontFamily.HM.neue,
        fontWeight = FontWeight.W400,
    )

}.copy(textAlign = TextAlign.Left)
