package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Every brand sets only the compact style, so the regular width gets ResponsiveTextStyle's default
 * for an omitted style. The when is exhaustive with no else, so a new ArticleBrand must be given a
 * label style here.
 */
fun ArticleBrand.toLiveblogHeaderLabelStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.DM.museo,
                fontSize = FontSize.x85,
                fontWeight = FontWeight.Bold
            )
        )
        // Humo is the only brand that sets a line height, and it uses the smallest size, x60.
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.HM.swiss,
                fontSize = FontSize.x60,
                fontWeight = FontWeight.Bold,
                lineHeight = LineHeight.x100
            )
        )
        // Libelle uses Black weight plus x30 letter spacing. Margriet is the only other brand that
        // sets spacing.
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.LI.nexa,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.Black,
                letterSpacing = LetterSpacing.x30
            )
        )
        // Margriet is the outlier here: size x200 at normal weight, where every other brand uses
        // x60 to x90 at semi-bold or heavier.
        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.MA.microbrew,
                fontSize = FontSize.x200,
                fontWeight = FontWeight.Normal,
                letterSpacing = LetterSpacing.x50
            )
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.PR.balto,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.SemiBold
            )
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.TR.graphik,
                fontSize = FontSize.x90,
                fontWeight = FontWeight.SemiBold
            )
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.VK.benton,
                fontSize = FontSize.x75,
                fontWeight = FontWeight.Bold
            )
        )
        // Neutral uses the same size and weight as Volkskrant, x75 bold, but with the unbranded
        // Roboto family.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = TextStyle(
                fontFamily = AppFontFamily.Unbranded.roboto,
                fontSize = FontSize.x75,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
