package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderBasicMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderColumnMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderLuxuryMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderMapper
import nl.pellatix.edition.article.mappers.header.mapper.ArticleHeaderOverlayMapper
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
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.Center
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.End
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.FullWidth
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.Start
import nl.pellatix.edition.article.model.header.HeaderSpacerViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionHorizontal
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Dispatches to the mapper for the article type. All four mappers receive the same arguments, so
 * only the layout logic differs per type.
 */
fun Header.toViewData(
    type: ArticleType,
    hasLiveBlog: Boolean,
    authorSubscriptionState: SubscriptionState,
    showCoachMark: Boolean,
): HeaderViewData {
    val mapper: ArticleHeaderMapper = when (type) {
        is Basic -> ArticleHeaderBasicMapper(
            this,
            type,
            hasLiveBlog,
            authorSubscriptionState,
            showCoachMark,
        )

        is Luxury -> ArticleHeaderLuxuryMapper(
            this,
            type,
            hasLiveBlog,
            authorSubscriptionState,
            showCoachMark,
        )

        is Column -> ArticleHeaderColumnMapper(
            this,
            type,
            hasLiveBlog,
            authorSubscriptionState,
            showCoachMark,
        )

        is Overlay -> ArticleHeaderOverlayMapper(
            this,
            type,
            hasLiveBlog,
            authorSubscriptionState,
            showCoachMark,
        )
    }

    return mapper.map()
}

/**
 * Horizontal gap between items in a header row, as a raw dp float. Humo uses the tightest gap
 * (x025) and Libelle the widest (x100); every other brand except Parool uses x050.
 */
fun ArticleBrand.toRowHorizontalSpacing(): Float = when (this) {
    Humo -> Spacing.x025.value
    DeMorgen, Margriet, Trouw, Volkskrant, Neutral -> Spacing.x050.value
    Parool -> Spacing.x075.value
    Libelle -> Spacing.x100.value
}

/**
 * Only Humo aligns row items on their text baseline; every other brand returns false.
 */
fun ArticleBrand.shouldBaseLineItems(): Boolean = when (this) {
    Humo -> true

    DeMorgen,
    Libelle,
    Margriet,
    Parool,
    Trouw,
    Volkskrant,
    Neutral,
    -> false
}

/**
 * Maps an image-overlay text position to a header alignment. A null or UNKNOWN position falls back
 * to the caller's default, so unset data never changes the layout.
 */
fun ImageOverlayTextPositionHorizontal?.toOverlayHeaderItemHorizontalAlignment(
    defaultAlignment: HeaderItemHorizontalAlignment,
): HeaderItemHorizontalAlignment = when (this) {
    null -> defaultAlignment
    ImageOverlayTextPositionHorizontal.UNKNOWN -> defaultAlignment
    ImageOverlayTextPositionHorizontal.LEFT -> Start
    ImageOverlayTextPositionHorizontal.CENTER -> Center
    ImageOverlayTextPositionHorizontal.RIGHT -> End
}

/**
 * A single full-width spacer of 30dp, or 40dp on large screens, used as the default header content
 * block.
 */
val defaultHeaderSpacerViewData = HeaderViewDataContent(
    rows = listOf(
        HeaderSpacerViewData(
            spacing = ResponsiveSpacing(
                compact = 30.dp,
                medium = 40.dp,
            ),
        ),
    ),
    alignment = FullWidth,
)
