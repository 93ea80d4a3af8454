package nl.pellatix.feature.eom.archive

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.eom.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString

/**
 * The trailing copy sets lineHeight to LineHeight.x100 for every brand, so the per-brand
 * lineHeight given for DeMorgen has no effect; change line height here, not in the branches.
 */
fun DpgBrand.getDefaultTextStyle(): TextStyle = when(this) {
    DpgBrand.DeMorgen -> TextStyle(fontWeight = FontWeight.W300, fontFamily = AppFontFamily.DM.museo, lineHeight = LineHeight.x100)
    DpgBrand.Volkskrant -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.VK.benton)
    DpgBrand.Humo -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.HM.neue)
    DpgBrand.Trouw -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.TR.graphik)
    DpgBrand.Parool -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.PR.balto)
    DpgBrand.Libelle -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.LI.nexa, letterSpacing = LetterSpacing.x100)
    DpgBrand.Margriet -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.MA.cocoGothic, letterSpacing = LetterSpacing.x100)
}.copy(lineHeight = LineHeight.x100)

/**
 * Builds a fresh style on each read; fontSize x85 and centered alignment are applied to every
 * brand after the per-brand font, weight, line height and letter spacing are chosen.
 */
val DpgBrand.archiveHeader: StyleableViewDataString
    get() {
        val textStyle = when(this) {
            DpgBrand.DeMorgen -> TextStyle(fontWeight = FontWeight.W300, fontFamily = AppFontFamily.DM.museo, lineHeight = LineHeight.x125)
            DpgBrand.Volkskrant -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.VK.benton, lineHeight = LineHeight.x125)
            DpgBrand.Humo -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.HM.neue, lineHeight = LineHeight.x100)
            DpgBrand.Trouw -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.TR.graphik, lineHeight = LineHeight.x150)
            DpgBrand.Parool -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.PR.balto, lineHeight = LineHeight.x125)
            DpgBrand.Libelle -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.LI.nexa, lineHeight = LineHeight.x125, letterSpacing = LetterSpacing.x75)
            DpgBrand.Margriet -> TextStyle(fontWeight = FontWeight.W400, fontFamily = AppFontFamily.MA.cocoGothic, lineHeight = LineHeight.x125, letterSpacing = LetterSpacing.x75)
        }.copy(fontSize = FontSize.x85,
            textAlign = TextAlign.Center
        )
        // The header text is always the archive description resource; only its style varies by
        // brand.
        return StyleableViewDataString(
            text = ResourceString(R.string.Eom_Archive_Description),
            style = ResponsiveTextStyle(textStyle)
        )
    }

/**
 * Title and subtitle share the brand default style and differ only in font size, x100 versus x90.
 */
val DpgBrand.archiveItemTitleStyle: ResponsiveTextStyle
    get() = ResponsiveTextStyle(
        getDefaultTextStyle().copy(fontSize = FontSize.x100)
    )

val DpgBrand.archiveItemSubTitleStyle: ResponsiveTextStyle
    get() = ResponsiveTextStyle(
        getDefaultTextStyle().copy(fontSize = FontSize.x90)
    )
