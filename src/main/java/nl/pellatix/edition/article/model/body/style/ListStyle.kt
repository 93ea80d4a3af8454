package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Maps each brand to its compact and medium ordered-list styles. The when is exhaustive, so a new
 * ArticleBrand will not compile until a branch is added here.
 */
fun ArticleBrand.toOrderedListStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.deMorgen,
            medium = OrderedListStyleMedium.deMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.humo,
            medium = OrderedListStyleMedium.humo,
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.libelle,
            medium = OrderedListStyleMedium.libelle,
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.margriet,
            medium = OrderedListStyleMedium.margriet,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.parool,
            medium = OrderedListStyleMedium.parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.trouw,
            medium = OrderedListStyleMedium.trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.volkskrant,
            medium = OrderedListStyleMedium.volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = OrderedListStyleCompact.neutral,
            medium = OrderedListStyleMedium.neutral,
        )
    }
}

/**
 * Mirrors toOrderedListStyle but reads from the unordered-list style objects. Keep the two brand
 * lists in step.
 */
fun ArticleBrand.toUnorderedListStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.deMorgen,
            medium = UnorderedListStyleMedium.deMorgen,
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.humo,
            medium = UnorderedListStyleMedium.humo,
        )

        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.libelle,
            medium = UnorderedListStyleMedium.libelle,
        )

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.margriet,
            medium = UnorderedListStyleMedium.margriet,
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.parool,
            medium = UnorderedListStyleMedium.parool,
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.trouw,
            medium = UnorderedListStyleMedium.trouw,
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.volkskrant,
            medium = UnorderedListStyleMedium.volkskrant,
        )

        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = UnorderedListStyleCompact.neutral,
            medium = UnorderedListStyleMedium.neutral,
        )
    }
}

/**
 * Returns the bullet glyph drawn before each unordered list item. The when has no else branch, so
 * adding a brand forces a choice here at compile time.
 */
fun ArticleBrand.toUnorderedListIcon(): String {
    return when (this) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        ArticleBrand.Neutral -> "•"

        // Parool uses a hyphen instead of the shared bullet.
        ArticleBrand.Parool -> "-"
        // Volkskrant's marker is written as a Unicode escape rather than a literal glyph.
        ArticleBrand.Volkskrant -> "\u25A0"
    }
}

/**
 * Only Libelle and Margriet get a list-specific paragraph style. Every other brand falls through
 * to its plain paragraph style, so changing toParagraphStyle also changes list text for those
 * brands.
 */
fun ArticleType.toListParagraphStyle(): ResponsiveTextStyle {
    return when (this.brand) {

        // The style is built on each call rather than read from the OrderedListStyle or
        // UnorderedListStyle objects. The Libelle list paragraph is therefore defined only here.
        ArticleBrand.Libelle -> {
            val listParagraphStyleLibelle = TextStyle(
                fontSize = FontSize.x250,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.LI.nexa,
                letterSpacing = LetterSpacing.x70,
                lineHeight = LineHeight.x125,
            )
            // Medium reuses the compact style and changes only the font size, x250 to x300.
            // Weight, family, letter spacing and line height stay the same across both widths.
            ResponsiveTextStyle(
                compact = listParagraphStyleLibelle,
                medium = listParagraphStyleLibelle.copy(
                    fontSize = FontSize.x300,
                ),
            )
        }

        ArticleBrand.Margriet -> {
            val listParagraphStyleMargriet = TextStyle(
                fontSize = FontSize.x250,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = AppFontFamily.MA.cocoGothic,
                lineHeight = LineHeight.x135,
            )
            // Same pattern as Libelle: medium differs from compact only in font size. Margriet
            // sets no letter spacing here, so TextStyle's unspecified default applies.
            ResponsiveTextStyle(
                compact = listParagraphStyleMargriet,
                medium = listParagraphStyleMargriet.copy(
                    fontSize = FontSize.x300,
                ),
            )
        }

        else -> this.toParagraphStyle()
    }
}
