package nl.pellatix.edition.feature.sections.mapper

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppFontFamily.Unbranded
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions.Lowercase
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions.None
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions.Uppercase

/**
 * Each brand overrides only a few fields of the default style; anything not set keeps the default
 * values of size x100, Normal weight, left alignment and line height x125.
 */
fun DpgBrand.getSectionTextStyle(): TextStyle {
    val defaultStyle = getDefaultStyle()
    return when (this) {
        DpgBrand.Volkskrant -> defaultStyle.copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = LineHeight.x115
        )
        DpgBrand.DeMorgen -> defaultStyle.copy(
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.DM.museo
        )
        DpgBrand.Humo -> defaultStyle.copy(
            fontFamily = AppFontFamily.HM.neue
        )
        DpgBrand.Libelle -> defaultStyle.copy(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = LetterSpacing.x60
        )
        DpgBrand.Margriet -> defaultStyle.copy(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.MA.cocoGothic,
            letterSpacing = LetterSpacing.x75
        )
        DpgBrand.Parool -> defaultStyle.copy(
            fontFamily = AppFontFamily.PR.balto
        )
        DpgBrand.Trouw -> defaultStyle.copy(
            fontFamily = AppFontFamily.TR.graphik
        )
    }
}

/**
 * The emphasised style is used for featured items. Libelle and Margriet set no weight here, so
 * they fall back to Normal, while their plain section style is Black or Bold, which makes the
 * emphasised style lighter for those brands.
 */
fun DpgBrand.getSectionTextStyleEmphasised(): TextStyle {
    val defaultStyle = getDefaultStyle()
    return when (this) {
        DpgBrand.Volkskrant -> defaultStyle.copy(
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = LineHeight.x115
        )
        DpgBrand.DeMorgen -> defaultStyle.copy(
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.DM.museo
        )
        DpgBrand.Humo -> defaultStyle.copy(
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.HM.neue
        )
        DpgBrand.Libelle -> defaultStyle.copy(
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = LetterSpacing.x30
        )
        DpgBrand.Margriet -> defaultStyle.copy(
            fontFamily = AppFontFamily.MA.cocoGothic,
            letterSpacing = LetterSpacing.x75
        )
        DpgBrand.Parool -> defaultStyle.copy(
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.PR.balto
        )
        DpgBrand.Trouw -> defaultStyle.copy(
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.TR.graphik
        )
    }
}

/**
 * Holds the base values that every brand copies. Changing it shifts all brands whose branches
 * leave that field unset.
 */
private fun getDefaultStyle(): TextStyle = TextStyle(
    fontSize = FontSize.x100,
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Left,
    lineHeight = LineHeight.x125,
)

/**
 * Brand independent: it always uses roboto at size x80, unlike the section styles.
 */
fun getSectionsHeaderStyle(): TextStyle = TextStyle(
    fontSize = FontSize.x80,
    fontWeight = FontWeight.Normal,
    fontFamily = Unbranded.roboto,
    textAlign = TextAlign.Left,
    lineHeight = LineHeight.x100,
)

/**
 * Only Libelle uppercases section titles and only Trouw lowercases them; the other brands show
 * titles as given.
 */
fun DpgBrand.getSectionStyling(): StylingOptions = when (this) {
    DpgBrand.Volkskrant -> None
    DpgBrand.DeMorgen -> None
    DpgBrand.Humo -> None
    DpgBrand.Libelle -> Uppercase
    DpgBrand.Margriet -> None
    DpgBrand.Parool -> None
    DpgBrand.Trouw -> Lowercase
}

/**
 * Compared with section styling, Libelle subsections stay unchanged while Trouw still lowercases
 * them.
 */
fun DpgBrand.getSubSectionStyling(): StylingOptions = when (this) {
    DpgBrand.Volkskrant -> None
    DpgBrand.DeMorgen -> None
    DpgBrand.Humo -> None
    DpgBrand.Libelle -> None
    DpgBrand.Margriet -> None
    DpgBrand.Parool -> None
    DpgBrand.Trouw -> Lowercase
}
