package nl.pellatix.edition.article.model.body.style

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Maps each brand to its compact and medium question styles. The when is exhaustive over
 * ArticleBrand, so adding a brand requires a branch here, and the Question style objects need
 * matching entries.
 */
fun ArticleBrand.toQuestionStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.DeMorgen -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.deMorgen,
            medium = QuestionStyleMedium.deMorgen,
        )
        ArticleBrand.Humo -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.humo,
            medium = QuestionStyleMedium.humo,
        )
        ArticleBrand.Libelle -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.libelle,
            medium = QuestionStyleMedium.libelle,
        )
        ArticleBrand.Margriet -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.margriet,
            medium = QuestionStyleMedium.margriet,
        )
        ArticleBrand.Parool -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.parool,
            medium = QuestionStyleMedium.parool,
        )
        ArticleBrand.Trouw -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.trouw,
            medium = QuestionStyleMedium.trouw,
        )
        ArticleBrand.Volkskrant -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.volkskrant,
            medium = QuestionStyleMedium.volkskrant,
        )
        ArticleBrand.Neutral -> ResponsiveTextStyle(
            compact = QuestionStyleCompact.neutral,
            medium = QuestionStyleMedium.neutral,
        )
    }
}
