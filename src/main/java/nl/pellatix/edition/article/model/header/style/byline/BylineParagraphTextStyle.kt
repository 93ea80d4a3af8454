package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Shared base for byline paragraphs: slightly smaller size than author names (x90 against x100)
 * with the same x125 line height.
 */
private val bylineParagraphDefaultStyle = TextStyle(
    fontSize = FontSize.x90,
    fontStyle = FontStyle.Normal,
    lineHeight = LineHeight.x125
)

/**
 * Covers every ArticleBrand including Neutral, so unlike the author name and separator mappings
 * this getter never throws.
 */
val ArticleBrand.bylineParagraphTextStyle: ResponsiveTextStyle
    get() = when (this) {
        // Each call builds a new ResponsiveTextStyle around the brand's TextStyle.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(BylineParagraphTextStyle.deMorgen)
        ArticleBrand.Humo -> ResponsiveTextStyle(BylineParagraphTextStyle.humo)
        ArticleBrand.Libelle -> ResponsiveTextStyle(BylineParagraphTextStyle.libelle)
        ArticleBrand.Margriet -> ResponsiveTextStyle(BylineParagraphTextStyle.margriet)
        ArticleBrand.Parool -> ResponsiveTextStyle(BylineParagraphTextStyle.parool)
        ArticleBrand.Trouw -> ResponsiveTextStyle(BylineParagraphTextStyle.trouw)
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(BylineParagraphTextStyle.volkskrant)
        ArticleBrand.Neutral -> ResponsiveTextStyle(BylineParagraphTextStyle.neutral)
    }

/**
 * The byline's description text, one per brand; only the font family differs.
 */
object BylineParagraphTextStyle {
    val deMorgen = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.DM.museo)
    val humo = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.HM.neue)
    val libelle = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.LI.nexa)
    val margriet = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.MA.cocoGothic)
    val neutral = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.Unbranded.roboto)
    val parool = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.PR.balto)
    val trouw = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.TR.graphik)
    val volkskrant = bylineParagraphDefaultStyle.copy(fontFamily = AppFontFamily.VK.benton)
}
