package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import nl.pellatix.edition.article.model.ArticleBrand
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
