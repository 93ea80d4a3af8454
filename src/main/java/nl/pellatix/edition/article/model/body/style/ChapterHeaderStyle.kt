package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleBrand.DeMorgen
import nl.pellatix.edition.article.model.ArticleBrand.Humo
import nl.pellatix.edition.article.model.ArticleBrand.Libelle
import nl.pellatix.edition.article.model.ArticleBrand.Margriet
import nl.pellatix.edition.article.model.ArticleBrand.Neutral
import nl.pellatix.edition.article.model.ArticleBrand.Parool
import nl.pellatix.edition.article.model.ArticleBrand.Trouw
import nl.pellatix.edition.article.model.ArticleBrand.Volkskrant
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Chapter header styles per brand, compact style first and medium style second. The when has no
 * else branch, so a new ArticleBrand value has to be given an entry here before this compiles.
 */
internal fun ArticleBrand.toChapterHeaderStyle() = when (this) {
    DeMorgen -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.deMorgen,
        ChapterHeaderStyleMedium.deMorgen
    )

    Humo -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.humo,
        ChapterHeaderStyleMedium.humo
    )

    Libelle -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.libelle,
        ChapterHeaderStyleMedium.libelle
    )

    Margriet -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.margriet,
        ChapterHeaderStyleMedium.margriet
    )

    Parool -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.parool,
        ChapterHeaderStyleMedium.parool
    )

    Trouw -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.trouw,
        ChapterHeaderStyleMedium.trouw
    )

    Volkskrant -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.volkskrant,
        ChapterHeaderStyleMedium.volkskrant
    )

    // Unlike every other brand, Neutral passes only the compact style, so ResponsiveTextStyle must
    // work out its medium style from its own defaults. Adding a medium entry here changes how
    // Neutral chapter headers look on medium screens.
    Neutral -> ResponsiveTextStyle(
        ChapterHeaderStyleCompact.neutral
    )
}
