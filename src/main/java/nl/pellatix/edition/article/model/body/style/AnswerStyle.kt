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
 * Maps each brand to a pair of answer text styles, compact first and medium second. The when has
 * no else branch, so adding an ArticleBrand value stops this from compiling until a style pair is
 * chosen for it. Every brand, Neutral included, supplies both sizes here.
 */
internal fun ArticleBrand.toAnswerStyle() = when (this) {
    DeMorgen -> ResponsiveTextStyle(
        AnswerStyleCompact.deMorgen,
        AnswerStyleMedium.deMorgen,
    )

    Humo -> ResponsiveTextStyle(
        AnswerStyleCompact.humo,
        AnswerStyleMedium.humo,
    )

    Libelle -> ResponsiveTextStyle(
        AnswerStyleCompact.libelle,
        AnswerStyleMedium.libelle,
    )

    Margriet -> ResponsiveTextStyle(
        AnswerStyleCompact.margriet,
        AnswerStyleMedium.margriet,
    )

    Parool -> ResponsiveTextStyle(
        AnswerStyleCompact.parool,
        AnswerStyleMedium.parool,
    )

    Trouw -> ResponsiveTextStyle(
        AnswerStyleCompact.trouw,
        AnswerStyleMedium.trouw,
    )

    Volkskrant -> ResponsiveTextStyle(
        AnswerStyleCompact.volkskrant,
        AnswerStyleMedium.volkskrant,
    )

    Neutral -> ResponsiveTextStyle(
        AnswerStyleCompact.neutral,
        AnswerStyleMedium.neutral,
    )
}
