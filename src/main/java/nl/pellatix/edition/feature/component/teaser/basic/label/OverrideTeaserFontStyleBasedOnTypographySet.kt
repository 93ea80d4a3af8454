package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.softHyphens

@Composable
fun TextStyle.overrideFontFamily(fontFamilyString: String?): TextStyle {
    // The string is mapped to a TeaserTypographySet before the brand switch, so string and enum
    // callers get the same brand rules.
    return overrideFontFamily(fontFamilyString?.let { name -> TeaserTypographySet.values().firstOrNull { it.name == name } })
}

/**
 * Based on the brand and the teaser fontStyle provided this function returns the correct fontFamily for the
 * teaser text. For different styles it also might apply the AppFontFamily.Unbranded.roboto as this should be
 * used by several brands.
 */
@Composable
fun TextStyle.overrideFontFamily(teaserFontStyle: TeaserTypographySet?): TextStyle = when (AppTheme.brand) {
    DpgBrand.Parool -> toTeaserFontStyleParool(teaserFontStyle)
    DpgBrand.Trouw -> toTeaserFontStyleTrouw(teaserFontStyle)
    DpgBrand.Libelle -> toTeaserFontStyleLibelle(teaserFontStyle)
    DpgBrand.DeMorgen,
    DpgBrand.Humo,
    DpgBrand.Margriet,
    DpgBrand.Volkskrant -> toTeaserFontStyleBase(teaserFontStyle)
}

/**
 * For these brands only FromOtherMedia changes the family; every other set keeps the incoming
 * style.
 */
private fun TextStyle.toTeaserFontStyleBase(
    teaserFontStyle: TeaserTypographySet?
) = if (teaserFontStyle == TeaserTypographySet.FromOtherMedia) {
    // This branch returns the copy without softHyphens, unlike every path in the brand-specific
    // functions.
    copy(fontFamily = AppFontFamily.Unbranded.roboto)
} else {
    softHyphens()
}

/**
 * Only fontFamily and fontWeight are replaced by copy; size, line height and colour come from the
 * receiver.
 */
fun TextStyle.toTeaserFontStyleParool(
    teaserFontStyle: TeaserTypographySet?
): TextStyle = when (teaserFontStyle) {
    TeaserTypographySet.FromOtherMedia -> copy(
        fontFamily = AppFontFamily.Unbranded.roboto
    )

    // Quote keeps the receiver's weight, while Image and Basic force Light.
    TeaserTypographySet.Quote -> copy(
        fontFamily = AppFontFamily.PR.quarto
    )

    TeaserTypographySet.Image -> copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.Basic -> copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontWeight = FontWeight.Light
    )

    // BasicAlt uses Black weight, so it stands out from Basic in the same family.
    TeaserTypographySet.BasicAlt -> copy(
        fontFamily = AppFontFamily.PR.quarto,
        fontWeight = FontWeight.Black
    )

    else -> this
}.softHyphens()

fun TextStyle.toTeaserFontStyleTrouw(
    teaserFontStyle: TeaserTypographySet?
): TextStyle = when (teaserFontStyle) {
    TeaserTypographySet.FromOtherMedia -> copy(
        fontFamily = AppFontFamily.Unbranded.roboto
    )

    // Every branded set for this brand is Light; only the family differs between publicoHead and
    // graphik.
    TeaserTypographySet.Quote -> copy(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.Image -> copy(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.Basic -> copy(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.BasicAlt -> copy(
        fontFamily = AppFontFamily.TR.publicoHead,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.ImageGraphik -> copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.QuoteGraphik -> copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Light
    )

    TeaserTypographySet.BasicGraphik -> copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.Light
    )

    else -> this
}.softHyphens()

/**
 * No branch sets a weight here, so the receiver's weight is kept for every set.
 */
fun TextStyle.toTeaserFontStyleLibelle(
    teaserFontStyle: TeaserTypographySet?
): TextStyle = when (teaserFontStyle) {
    TeaserTypographySet.FromOtherMedia -> copy(
        fontFamily = AppFontFamily.Unbranded.roboto
    )

    TeaserTypographySet.Quote -> copy(
        fontFamily = AppFontFamily.LI.essonnes,
    )

    // The Image sets use nexa; every other branded set uses essonnes.
    TeaserTypographySet.Image -> copy(
        fontFamily = AppFontFamily.LI.nexa,
    )

    TeaserTypographySet.Basic -> copy(
        fontFamily = AppFontFamily.LI.essonnes,
    )

    TeaserTypographySet.BasicAlt -> copy(
        fontFamily = AppFontFamily.LI.essonnes,
    )

    TeaserTypographySet.ImageGraphik -> copy(
        fontFamily = AppFontFamily.LI.nexa,
    )

    TeaserTypographySet.QuoteGraphik -> copy(
        fontFamily = AppFontFamily.LI.essonnes,
    )

    TeaserTypographySet.BasicGraphik -> copy(
        fontFamily = AppFontFamily.LI.essonnes,
    )

    else -> this
}.softHyphens()
