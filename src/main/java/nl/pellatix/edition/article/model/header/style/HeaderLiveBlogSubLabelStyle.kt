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
 * Maps each brand to the text style of the live blog header sub label. The when is exhaustive, so
 * adding a brand to ArticleBrand fails compilation here until it gets a style or is routed to the
 * error branch.
 */
fun ArticleBrand.toLiveblogHeaderSubLabelStyle(): ResponsiveTextStyle = when (this) {
    // Humo is the only brand here that sets a line height; the others leave it unspecified in the
    // TextStyle.
    ArticleBrand.Humo -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x100,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.HM.swiss,
            lineHeight = LineHeight.x125,
        )
    )

    ArticleBrand.Trouw -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.TR.graphik,
        )
    )

    ArticleBrand.Parool -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.PR.balto,
        )
    )

    ArticleBrand.DeMorgen -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.DM.museo,
        )
    )

    ArticleBrand.Volkskrant -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x85,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.VK.benton,
        )
    )

    // Margriet uses a much larger size than the other brands (x200 against x85 to x100) and adds
    // letter spacing.
    ArticleBrand.Margriet -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x200,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.MA.microbrew,
            letterSpacing = LetterSpacing.x50,
        )
    )

    ArticleBrand.Libelle -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = LetterSpacing.x30,
        )
    )

    // Neutral has no sub label style; calling this for it throws IllegalStateException, so callers
    // must filter Neutral out before styling a sub label.
    ArticleBrand.Neutral -> error("Sub label not supported for $this")
}
