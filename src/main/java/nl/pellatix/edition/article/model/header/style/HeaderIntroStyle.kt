package nl.pellatix.edition.article.model.header.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when covers every ArticleType subtype without an else branch, so adding a new subtype stops
 * compilation here until it is mapped to an intro style.
 */
fun ArticleType.toHeaderIntroStyle(): ResponsiveTextStyle {
    return when (this) {
        is ArticleType.Basic -> toBasicIntroStyle()
        is ArticleType.Luxury -> toLuxuryIntroStyle()
        is ArticleType.Column -> toColumnIntroStyle()
        is ArticleType.Overlay -> toOverlayIntroStyle()
    }
}

/**
 * Each branded entry pairs the Compact and Medium objects of the same brand. The when has no else,
 * so a new ArticleBrand must be added here and in the three mappings below.
 */
private fun ArticleType.toBasicIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.deMorgen,
            medium = HeaderIntroBasicStyleMedium.deMorgen
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.humo,
            medium = HeaderIntroBasicStyleMedium.humo
        )
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.libelle,
            medium = HeaderIntroBasicStyleMedium.libelle
        )
        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.margriet,
            medium = HeaderIntroBasicStyleMedium.margriet
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.parool,
            medium = HeaderIntroBasicStyleMedium.parool
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.trouw,
            medium = HeaderIntroBasicStyleMedium.trouw
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.volkskrant,
            medium = HeaderIntroBasicStyleMedium.volkskrant
        )
        // Neutral uses its own HeaderIntroNeutral style objects, not a Basic entry. All four
        // article types return this same pair for Neutral.
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.neutral,
            medium = HeaderIntroNeutralStyleMedium.neutral
        )
    }
}

/**
 * Only DeMorgen and Libelle get luxury styles here. Humo, Margriet, Parool, Trouw and Volkskrant
 * reuse their Basic intro styles, so changing a Basic style also changes their luxury intros.
 */
private fun ArticleType.toLuxuryIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        // Only the compact style is passed for DeMorgen. The regular width takes whatever
        // ResponsiveTextStyle supplies when it is omitted, unlike the other brands.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.deMorgen
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.humo,
            medium = HeaderIntroBasicStyleMedium.humo
        )
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.libelle,
            medium = HeaderIntroLuxuryStyleMedium.libelle
        )
        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.margriet,
            medium = HeaderIntroBasicStyleMedium.margriet
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.parool,
            medium = HeaderIntroBasicStyleMedium.parool
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.trouw,
            medium = HeaderIntroBasicStyleMedium.trouw
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.volkskrant,
            medium = HeaderIntroBasicStyleMedium.volkskrant
        )
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.neutral,
            medium = HeaderIntroNeutralStyleMedium.neutral
        )
    }
}

/**
 * Libelle is the only brand with column-specific styles. Every other brand maps exactly as in the
 * luxury mapping, except that Libelle's luxury styles are replaced.
 */
private fun ArticleType.toColumnIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        // DeMorgen columns reuse the luxury compact style, with no regular style passed, the same
        // as in the luxury and overlay mappings.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.deMorgen
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.humo,
            medium = HeaderIntroBasicStyleMedium.humo
        )
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = HeaderIntroColumnStyleCompact.libelle,
            medium = HeaderIntroColumnStyleMedium.libelle
        )
        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.margriet,
            medium = HeaderIntroBasicStyleMedium.margriet
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.parool,
            medium = HeaderIntroBasicStyleMedium.parool
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.trouw,
            medium = HeaderIntroBasicStyleMedium.trouw
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.volkskrant,
            medium = HeaderIntroBasicStyleMedium.volkskrant
        )
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.neutral,
            medium = HeaderIntroNeutralStyleMedium.neutral
        )
    }
}

/**
 * This mapping matches toLuxuryIntroStyle brand for brand. Keep the two in step if one changes.
 */
private fun ArticleType.toOverlayIntroStyle(): ResponsiveTextStyle {
    return when (brand) {
        // As in the luxury mapping, DeMorgen overlays set only the compact style.
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.deMorgen
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.humo,
            medium = HeaderIntroBasicStyleMedium.humo
        )
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = HeaderIntroLuxuryStyleCompact.libelle,
            medium = HeaderIntroLuxuryStyleMedium.libelle
        )
        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.margriet,
            medium = HeaderIntroBasicStyleMedium.margriet
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.parool,
            medium = HeaderIntroBasicStyleMedium.parool
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.trouw,
            medium = HeaderIntroBasicStyleMedium.trouw
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = HeaderIntroBasicStyleCompact.volkskrant,
            medium = HeaderIntroBasicStyleMedium.volkskrant
        )
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = HeaderIntroNeutralStyleCompact.neutral,
            medium = HeaderIntroNeutralStyleMedium.neutral
        )
    }
}
