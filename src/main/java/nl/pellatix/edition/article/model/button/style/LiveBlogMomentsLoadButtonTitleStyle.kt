package nl.pellatix.edition.article.model.button.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when covers every brand without an else branch, so adding an ArticleBrand stops compilation
 * until a style is chosen here. Only the compact size is set for every brand.
 */
fun ArticleType.toLiveBlogLoadMomentsButtonTitleStyle() = when (brand) {
    ArticleBrand.DeMorgen -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.deMorgen)
    ArticleBrand.Humo -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.humo)
    ArticleBrand.Libelle -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.libelle)
    ArticleBrand.Margriet -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.margriet)
    ArticleBrand.Parool -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.parool)
    ArticleBrand.Trouw -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.trouw)
    ArticleBrand.Volkskrant -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.volkskrant)
    ArticleBrand.Neutral -> ResponsiveTextStyle(compact = LiveBlogMomentsLoadButtonTitleStyle.neutral)
}

/**
 * Titles of the live blog's load-moments buttons, one per brand; only the font family differs.
 */
object LiveBlogMomentsLoadButtonTitleStyle {
    private val base = TextStyle(fontSize = FontSize.x90, fontWeight = FontWeight.Bold)

    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.museo)
    val humo = base.copy(fontFamily = AppFontFamily.HM.neue)
    val libelle = base.copy(fontFamily = AppFontFamily.LI.nexa)
    val margriet = base.copy(fontFamily = AppFontFamily.MA.cocoGothic)
    val neutral = base.copy(fontFamily = AppFontFamily.Unbranded.roboto)
    val parool = base.copy(fontFamily = AppFontFamily.PR.balto)
    val trouw = base.copy(fontFamily = AppFontFamily.TR.graphik)
    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.benton)
}
