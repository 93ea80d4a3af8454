package nl.pellatix.edition.article.model.body.style

import androidx.annotation.DrawableRes
import nl.pellatix.edition.article.model.ArticleBrand.DeMorgen
import nl.pellatix.edition.article.model.ArticleBrand.Humo
import nl.pellatix.edition.article.model.ArticleBrand.Libelle
import nl.pellatix.edition.article.model.ArticleBrand.Margriet
import nl.pellatix.edition.article.model.ArticleBrand.Neutral
import nl.pellatix.edition.article.model.ArticleBrand.Parool
import nl.pellatix.edition.article.model.ArticleBrand.Trouw
import nl.pellatix.edition.article.model.ArticleBrand.Volkskrant
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Only Parool shows a lead icon before the photo credit. Every other brand gets null, so callers
 * must handle the case where no icon is present. The result is a drawable resource id, which is
 * why the return type is a nullable Int.
 */
@DrawableRes
internal fun ArticleType.toPhotoCreditLeadIcon(): Int? {
    return when (brand) {
        Parool -> R.drawable.photo_description_lead_icon
        else -> null
    }
}

/**
 * These photo mappings take an ArticleType and use only its brand, so every article type of the
 * same brand gets the same style. There is no else branch, so a new brand has to be listed here.
 */
internal fun ArticleType.toPhotoDescriptionStyle() =
    when (brand) {
        DeMorgen -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.deMorgen,
            PhotoDescriptionStyleMedium.deMorgen,
        )

        Humo -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.humo,
            PhotoDescriptionStyleMedium.humo,
        )

        Libelle -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.libelle,
            PhotoDescriptionStyleMedium.libelle,
        )

        Margriet -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.margriet,
            PhotoDescriptionStyleMedium.margriet,
        )

        Parool -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.parool,
            PhotoDescriptionStyleMedium.parool,
        )

        Trouw -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.trouw,
            PhotoDescriptionStyleMedium.trouw,
        )

        Volkskrant -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.volkskrant,
            PhotoDescriptionStyleMedium.volkskrant,
        )

        Neutral -> ResponsiveTextStyle(
            PhotoDescriptionStyleCompact.neutral,
            PhotoDescriptionStyleMedium.neutral,
        )
    }

/**
 * Photo source styles are picked by brand alone, the same way as the description styles above,
 * with compact first and medium second. Changing one mapping without the other can leave a photo's
 * caption and source text looking mismatched.
 */
internal fun ArticleType.toPhotoSourceStyle() =
    when (brand) {
        DeMorgen -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.deMorgen,
            PhotoSourceStyleMedium.deMorgen,
        )

        Humo -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.humo,
            PhotoSourceStyleMedium.humo,
        )

        Libelle -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.libelle,
            PhotoSourceStyleMedium.libelle,
        )

        Margriet -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.margriet,
            PhotoSourceStyleMedium.margriet,
        )

        Parool -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.parool,
            PhotoSourceStyleMedium.parool,
        )

        Trouw -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.trouw,
            PhotoSourceStyleMedium.trouw,
        )

        Volkskrant -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.volkskrant,
            PhotoSourceStyleMedium.volkskrant,
        )

        Neutral -> ResponsiveTextStyle(
            PhotoSourceStyleCompact.neutral,
            PhotoSourceStyleMedium.neutral,
        )
    }
