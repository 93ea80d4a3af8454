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
 * Paragraph styles for text inside a group, one compact and one medium style per brand. There is
 * no else branch, so a new brand must be added by hand to this mapping and to the two group
 * mappings below.
 */
internal fun ArticleBrand.toGroupParagraphStyle() = when (this) {
    DeMorgen -> ResponsiveTextStyle(GroupParagraphStyleCompact.deMorgen, GroupParagraphStyleMedium.deMorgen)
    Humo -> ResponsiveTextStyle(GroupParagraphStyleCompact.humo, GroupParagraphStyleMedium.humo)
    Libelle -> ResponsiveTextStyle(GroupParagraphStyleCompact.libelle, GroupParagraphStyleMedium.libelle)
    Margriet -> ResponsiveTextStyle(GroupParagraphStyleCompact.margriet, GroupParagraphStyleMedium.margriet)
    Parool -> ResponsiveTextStyle(GroupParagraphStyleCompact.parool, GroupParagraphStyleMedium.parool)
    Trouw -> ResponsiveTextStyle(GroupParagraphStyleCompact.trouw, GroupParagraphStyleMedium.trouw)
    Volkskrant -> ResponsiveTextStyle(GroupParagraphStyleCompact.volkskrant, GroupParagraphStyleMedium.volkskrant)
    Neutral -> ResponsiveTextStyle(GroupParagraphStyleCompact.neutral, GroupParagraphStyleMedium.neutral)
}

/**
 * Sub-header styles inside a group. They are kept separate from the paragraph styles so each can
 * be tuned per brand without affecting the other. Argument order is compact, then medium, the same
 * as the mapping above.
 */
internal fun ArticleBrand.toGroupSubHeaderStyle() = when (this) {
    DeMorgen -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.deMorgen, GroupSubHeaderStyleMedium.deMorgen)
    Humo -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.humo, GroupSubHeaderStyleMedium.humo)
    Libelle -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.libelle, GroupSubHeaderStyleMedium.libelle)
    Margriet -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.margriet, GroupSubHeaderStyleMedium.margriet)
    Parool -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.parool, GroupSubHeaderStyleMedium.parool)
    Trouw -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.trouw, GroupSubHeaderStyleMedium.trouw)
    Volkskrant -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.volkskrant, GroupSubHeaderStyleMedium.volkskrant)
    Neutral -> ResponsiveTextStyle(GroupSubHeaderStyleCompact.neutral, GroupSubHeaderStyleMedium.neutral)
}

/**
 * Group chapter headers differ from the top-level chapter header mapping: here Neutral gets a
 * medium style of its own instead of only a compact one. Keep that in mind when the two mappings
 * are brought into line.
 */
internal fun ArticleBrand.toGroupChapterHeaderStyle() = when (this) {
    DeMorgen -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.deMorgen,
        GroupChapterHeaderStyleMedium.deMorgen
    )

    Humo -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.humo,
        GroupChapterHeaderStyleMedium.humo
    )

    Libelle -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.libelle,
        GroupChapterHeaderStyleMedium.libelle
    )

    Margriet -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.margriet,
        GroupChapterHeaderStyleMedium.margriet
    )

    Parool -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.parool,
        GroupChapterHeaderStyleMedium.parool
    )

    Trouw -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.trouw,
        GroupChapterHeaderStyleMedium.trouw
    )

    Volkskrant -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.volkskrant,
        GroupChapterHeaderStyleMedium.volkskrant
    )

    Neutral -> ResponsiveTextStyle(
        GroupChapterHeaderStyleCompact.neutral,
        GroupChapterHeaderStyleMedium.neutral
    )
}
