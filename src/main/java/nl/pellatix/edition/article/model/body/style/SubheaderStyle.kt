package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Libelle is the only brand in these mappings whose style also depends on the article type.
 */
fun ArticleType.toSubHeaderStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.deMorgen,
            medium = SubHeaderStyleMedium.deMorgen
        )

        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.humo,
            medium = SubHeaderStyleMedium.humo
        )

        // This inner `when` lists all four ArticleType subtypes with no else, so a new subtype
        // stops compilation until it is assigned a Libelle style.
        ArticleBrand.Libelle -> when (this) {
            is ArticleType.Basic, is ArticleType.Column -> ResponsiveTextStyle(
                compact = SubHeaderStyleCompact.libelle,
                medium = SubHeaderStyleMedium.libelle
            )

            is ArticleType.Luxury, is ArticleType.Overlay -> ResponsiveTextStyle(
                compact = SubHeaderStyleCompact.libelleAlternative,
                medium = SubHeaderStyleMedium.libelleAlternative
            )
        }

        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.margriet,
            medium = SubHeaderStyleMedium.margriet
        )

        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.parool,
            medium = SubHeaderStyleMedium.parool
        )

        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.trouw,
            medium = SubHeaderStyleMedium.trouw
        )

        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.volkskrant,
            medium = SubHeaderStyleMedium.volkskrant
        )

        // Neutral subheaders pass no medium style, so the constructor's default applies.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = SubHeaderStyleCompact.neutral
        )
    }
}
