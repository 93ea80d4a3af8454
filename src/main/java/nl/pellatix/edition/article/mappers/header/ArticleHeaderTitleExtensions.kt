package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleBrand.DeMorgen
import nl.pellatix.edition.article.model.ArticleBrand.Humo
import nl.pellatix.edition.article.model.ArticleBrand.Libelle
import nl.pellatix.edition.article.model.ArticleBrand.Margriet
import nl.pellatix.edition.article.model.ArticleBrand.Neutral
import nl.pellatix.edition.article.model.ArticleBrand.Parool
import nl.pellatix.edition.article.model.ArticleBrand.Trouw
import nl.pellatix.edition.article.model.ArticleBrand.Volkskrant
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.ArticleType.Basic
import nl.pellatix.edition.article.model.ArticleType.Column
import nl.pellatix.edition.article.model.ArticleType.Luxury
import nl.pellatix.edition.article.model.ArticleType.Overlay
import nl.pellatix.edition.article.model.ArticleType.Overlay.Default
import nl.pellatix.edition.article.model.ArticleType.Overlay.Opinion
import nl.pellatix.edition.article.model.header.HeaderTitleViewData
import nl.pellatix.edition.article.model.header.style.toHeaderTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions.None
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions.Uppercase

/**
 * Returns null when the header has no title, so callers render no title block. Every other field
 * is derived from the article type and its brand.
 */
@Suppress("MagicNumber")
internal fun Header.toTitleLabelViewData(
    type: ArticleType,
    forceTitleBold: Boolean = false,
): HeaderTitleViewData? = title?.let {
    HeaderTitleViewData(
        text = RawString(
            value = it,
            stylingOptions = if (type.toUppercase()) Uppercase else None,
        ),
        textStyle = type.toHeaderTitleStyle(forceTitleBold),
        bottomDivider = type.toBottomDivider(),
        bottomSpacing = type.toBottomSpacing(),
        containerWidth = type.toHeaderImageWidth(),
        maxWidth = type.toMaxWidth(),
        textAlign = type.toTextAlign(),
        foregroundColor = applyOverlayColorIfNeeded(type),
    )
}

/**
 * Uppercase styling applies only to Libelle, and only for Luxury and Opinion overlays. Every other
 * combination keeps the title as written.
 */
private fun ArticleType.toUppercase() =
    (this is Luxury || this is Opinion) && brand == ArticleBrand.Libelle

/**
 * Only Column articles from Trouw or Libelle get a divider under the title.
 */
private fun ArticleType.toBottomDivider(): Boolean =
    (this is Column) && (brand == ArticleBrand.Trouw || brand == ArticleBrand.Libelle)

/**
 * Each inner when lists every brand with no else branch, so adding a brand breaks the build until
 * its spacing is chosen. Entries that give only small leave large at the ResponsiveSpacing
 * default.
 */
@Suppress("LongLine")
private fun ArticleType.toBottomSpacing() =
    when (this) {
        is Basic -> when (brand) {
            Humo -> ResponsiveSpacing(compact = Spacing.x300, medium = Spacing.x400)
            DeMorgen, Trouw -> ResponsiveSpacing(compact = Spacing.x400, medium = Spacing.x500)
            Neutral, Parool, Volkskrant, Libelle, Margriet -> ResponsiveSpacing(compact = Spacing.x250,)
        }

        is Luxury -> when (brand) {
            Margriet, Trouw -> ResponsiveSpacing(compact = Spacing.x250)
            Neutral, DeMorgen, Humo, Parool, Volkskrant, Libelle -> ResponsiveSpacing(compact = Spacing.x400, medium = Spacing.x500)
        }

        is Column -> when (brand) {
            // Positional arguments, which resolve as small = x400 and large = x500, the same as
            // DeMorgen and Trouw for Basic.
            Humo -> ResponsiveSpacing(Spacing.x400, Spacing.x500)
            Neutral, DeMorgen, Libelle, Margriet, Parool, Trouw, Volkskrant -> ResponsiveSpacing(compact = Spacing.x250, medium = Spacing.x500)
        }

        is Overlay -> ResponsiveSpacing(compact = Spacing.x250, medium = Spacing.x400)
    }

/**
 * Small screens are always capped at 600dp. On large screens, Basic and Column keep 600dp, while
 * Luxury and Overlay widen to 840dp, or 1040dp for DeMorgen.
 */
@Suppress("MagicNumber")
private fun ArticleType.toMaxWidth() = ResponsiveDimension(
    compact = 600.dp,
    medium = when (this) {
        is Basic, is Column -> 600.dp
        is Luxury, is Overlay -> if (brand == ArticleBrand.DeMorgen) 1040.dp else 840.dp
    },
)

/**
 * Exhaustive over the sealed subtypes, so a new article type or overlay variant fails to compile
 * here instead of falling back silently. Only Overlay splits into Opinion and Default.
 */
private fun ArticleType.toTextAlign() = when (this) {
    is Basic -> TextAlign.Start
    is Column -> when (brand) {
        Margriet -> TextAlign.Start
        else -> TextAlign.Center
    }

    is Luxury -> when (brand) {
        DeMorgen -> TextAlign.Start
        else -> TextAlign.Center
    }

    is Opinion -> when (brand) {
        Trouw -> TextAlign.Start
        else -> TextAlign.Center
    }

    is Default -> TextAlign.Center
}
