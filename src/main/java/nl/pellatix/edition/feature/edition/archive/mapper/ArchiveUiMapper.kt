package nl.pellatix.edition.feature.edition.archive.mapper

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Each brand picks weight, family and line height, then the copy forces one font size and centred
 * alignment for all brands, so a size set in a branch is overwritten.
 */
fun DpgBrand.getArchiveHeader() = StyleableViewDataString(
    text = ResourceString(R.string.Eom_Archive_Description),
    style = ResponsiveTextStyle(
        when (this) {
            // Only DeMorgen uses the lighter W300 weight here, matching getDefaultTextStyle.
            DpgBrand.DeMorgen -> TextStyle(fontWeight = FontWeight.W300, fontFamily = AppFontFamily.DM.museo, lineHeight = LineHeight.x125)
            DpgBrand.Volkskrant -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.VK.benton, lineHeight = LineHeight.x125)
            // Humo alone uses the tighter X100 line height in the header.
            DpgBrand.Humo -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.HM.neue, lineHeight = LineHeight.x100)
            DpgBrand.Trouw -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.TR.graphik, lineHeight = LineHeight.x150)
            DpgBrand.Parool -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.PR.balto, lineHeight = LineHeight.x125)
            // Libelle and Margriet add letter spacing in the header, at X75 rather than the X100
            // used in getDefaultTextStyle.
            DpgBrand.Libelle -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.LI.nexa, lineHeight = LineHeight.x125, letterSpacing = LetterSpacing.x75)
            DpgBrand.Margriet -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.MA.cocoGothic, lineHeight = LineHeight.x125, letterSpacing = LetterSpacing.x75)
        }.copy(fontSize = FontSize.x85, textAlign = TextAlign.Center)
    ),
)

/**
 * Base style shared by archive item title and subtitle; it sets no font size, so callers must copy
 * one in. The when blocks have no else branch, so a new DpgBrand value will not compile until each
 * is extended.
 */
fun DpgBrand.getDefaultTextStyle() = TextStyle(
    fontWeight = when (this) {
        DpgBrand.DeMorgen -> FontWeight.W300
        DpgBrand.Volkskrant -> FontWeight.W400
        DpgBrand.Humo -> FontWeight.W400
        DpgBrand.Trouw -> FontWeight.W400
        DpgBrand.Parool -> FontWeight.W400
        DpgBrand.Libelle -> FontWeight.W400
        DpgBrand.Margriet -> FontWeight.W400
    },
    fontFamily = when (this) {
        DpgBrand.DeMorgen -> AppFontFamily.DM.museo
        DpgBrand.Volkskrant -> AppFontFamily.VK.benton
        DpgBrand.Humo -> AppFontFamily.HM.neue
        DpgBrand.Trouw -> AppFontFamily.TR.graphik
        DpgBrand.Parool -> AppFontFamily.PR.balto
        DpgBrand.Libelle -> AppFontFamily.LI.nexa
        DpgBrand.Margriet -> AppFontFamily.MA.cocoGothic
    },
    lineHeight = LineHeight.x100,
    letterSpacing = when (this) {
        // Unspecified leaves letter spacing to the surrounding style instead of forcing zero.
        DpgBrand.DeMorgen -> TextUnit.Unspecified
        DpgBrand.Volkskrant -> TextUnit.Unspecified
        DpgBrand.Humo -> TextUnit.Unspecified
        DpgBrand.Trouw -> TextUnit.Unspecified
        DpgBrand.Parool -> TextUnit.Unspecified
        DpgBrand.Libelle -> LetterSpacing.x100
        DpgBrand.Margriet -> LetterSpacing.x100
    },
)

/**
 * Title and subtitle differ only in font size, X100 against X90, on top of the same brand base.
 */
fun DpgBrand.getArchiveItemTitleStyle() = ResponsiveTextStyle(getDefaultTextStyle().copy(fontSize = FontSize.x100))

fun DpgBrand.getArchiveItemSubTitleStyle() = ResponsiveTextStyle(getDefaultTextStyle().copy(fontSize = FontSize.x90))
