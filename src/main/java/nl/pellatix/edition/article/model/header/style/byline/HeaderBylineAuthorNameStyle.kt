package nl.pellatix.edition.article.model.header.style.byline

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Internal so AuthorNameStyle in this package can copy it as the base for every brand.
 */
internal val headerBylineAuthorNameDefaultStyle = TextStyle(
    fontSize = FontSize.x100,
    fontStyle = FontStyle.Normal,
    lineHeight = LineHeight.x125
)

/**
 * Chooses by brand only; the article type itself (Basic, Luxury and so on) does not change the
 * author name style.
 */
fun ArticleType.toAuthorNameStyle(): ResponsiveTextStyle =
    when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(AuthorNameStyle.deMorgen)
        ArticleBrand.Humo -> ResponsiveTextStyle(AuthorNameStyle.humo)
        ArticleBrand.Libelle -> ResponsiveTextStyle(AuthorNameStyle.libelle)
        ArticleBrand.Margriet -> ResponsiveTextStyle(AuthorNameStyle.margriet)
        ArticleBrand.Parool -> ResponsiveTextStyle(AuthorNameStyle.parool)
        ArticleBrand.Trouw -> ResponsiveTextStyle(AuthorNameStyle.trouw)
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(AuthorNameStyle.volkskrant)
        // Neutral articles must not reach this call; it throws IllegalStateException instead of
        // falling back to a style.
        ArticleBrand.Neutral -> error("Neutral brand doesn't contain author")
    }

/**
 * Same brand mapping as toAuthorNameStyle, so both fail together for Neutral.
 */
fun ArticleType.toAuthorSeparatorStyle(): ResponsiveTextStyle =
    when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(AuthorSeparatorStyle.deMorgen)
        ArticleBrand.Humo -> ResponsiveTextStyle(AuthorSeparatorStyle.humo)
        ArticleBrand.Libelle -> ResponsiveTextStyle(AuthorSeparatorStyle.libelle)
        ArticleBrand.Margriet -> ResponsiveTextStyle(AuthorSeparatorStyle.margriet)
        ArticleBrand.Parool -> ResponsiveTextStyle(AuthorSeparatorStyle.parool)
        ArticleBrand.Trouw -> ResponsiveTextStyle(AuthorSeparatorStyle.trouw)
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(AuthorSeparatorStyle.volkskrant)
        ArticleBrand.Neutral -> error("Neutral brand doesn't contain author separator")
    }
