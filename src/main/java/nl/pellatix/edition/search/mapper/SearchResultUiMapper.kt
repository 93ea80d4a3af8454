package nl.pellatix.edition.search.mapper

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.search.domain.util.parseAsDateAndFormat
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The when has no else branch, so adding a DpgBrand value stops this and every style mapper below
 * from compiling until the new brand is handled in each of them.
 */
fun DpgBrand.getSearchResultLabelOrSection(label: String?): String? = when (this) {
    // The label passes through unchanged and stays null when it is null. The other brands only
    // change its case.
    DpgBrand.DeMorgen, DpgBrand.Parool, DpgBrand.Trouw -> label
    // uppercase() with no locale argument uses the invariant locale, so letter case does not shift
    // with the device language.
    DpgBrand.Humo, DpgBrand.Volkskrant,
    DpgBrand.Libelle, DpgBrand.Margriet -> label?.uppercase()
}

/**
 * Null stays null: a null input, or a date that parseAsDateAndFormat cannot turn into text, gives
 * null for every brand, so the brand rules below only ever see a formatted, trimmed string.
 */
fun DpgBrand.getSearchDate(date: String?): String? = date?.parseAsDateAndFormat()?.trim()?.let {
    when (this) {
        DpgBrand.DeMorgen, DpgBrand.Parool, DpgBrand.Trouw, DpgBrand.Volkskrant, DpgBrand.Libelle -> it
        // The trim above removes outer whitespace first, so this is always exactly two spaces
        // before the date, whatever the formatter returned.
        DpgBrand.Humo -> "  $it"
        // Margriet gets an empty string, not null, for a date that parsed. Callers that only check
        // for null will still lay out an empty date slot for this brand.
        DpgBrand.Margriet -> ""
    }
}

/**
 * Brands that leave fontWeight, fontStyle or letterSpacing out of their TextStyle keep them
 * unspecified, so the value comes from whatever style this one is merged with.
 */
fun DpgBrand.toSearchResultLabelStyle() = when (this) {
    DpgBrand.DeMorgen -> TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Parool -> TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x90,
        fontWeight = FontWeight.Bold,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Trouw -> TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.SemiBold,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Humo -> TextStyle(
        fontFamily = AppFontFamily.HM.swiss,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Volkskrant -> TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x75,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    // Libelle is the only brand with letterSpacing, and here it is a fixed 2.sp rather than a
    // value from FontSize or LineHeight.
    DpgBrand.Libelle -> TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Black,
        letterSpacing = 2.sp,
        lineHeight = LineHeight.x100,
    )
    // Margriet sets only the family, FontSize.x200 and line height. Its label and section styles
    // are identical.
    DpgBrand.Margriet -> TextStyle(
        fontFamily = AppFontFamily.MA.microbrew,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x100,
    )
}

/**
 * For Libelle and Margriet this returns the same style as toSearchResultLabelStyle, so a change to
 * one of them needs the same change in the other.
 */
fun DpgBrand.toSearchResultSectionStyle() = when (this) {
    DpgBrand.DeMorgen -> TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x85,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Parool -> TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x90,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Trouw -> TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x85,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Humo -> TextStyle(
        fontFamily = AppFontFamily.HM.swiss,
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Volkskrant -> TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x75,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Libelle -> TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Black,
        letterSpacing = 2.sp,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Margriet -> TextStyle(
        fontFamily = AppFontFamily.MA.microbrew,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x100,
    )
}

/**
 * Every brand except Parool uses a title font family that is not used by its label or section
 * style.
 */
fun DpgBrand.toSearchResultTitleStyle() = when (this) {
    DpgBrand.DeMorgen -> TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontSize = FontSize.x100,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Parool -> TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Trouw -> TextStyle(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontSize = FontSize.x150,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Humo -> TextStyle(
        fontFamily = AppFontFamily.HM.brioni,
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Volkskrant -> TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontSize = FontSize.x100,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Libelle -> TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontSize = FontSize.x100,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Margriet -> TextStyle(
        fontFamily = AppFontFamily.MA.cocoGothic,
        fontSize = FontSize.x100,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
}

fun DpgBrand.toSearchResultDateStyle() = when (this) {
    DpgBrand.DeMorgen -> TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontSize = FontSize.x75,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Parool -> TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontSize = FontSize.x85,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Trouw -> TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontSize = FontSize.x85,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Humo -> TextStyle(
        fontFamily = AppFontFamily.HM.swiss,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Volkskrant -> TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontSize = FontSize.x75,
        fontStyle = FontStyle.Normal,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Libelle -> TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x100,
    )
    DpgBrand.Margriet -> TextStyle(
        fontFamily = AppFontFamily.MA.cocoGothic,
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Light,
        lineHeight = LineHeight.x100,
    )
}
