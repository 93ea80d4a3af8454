package nl.pellatix.edition.article.mappers.header.mapper

import androidx.annotation.VisibleForTesting
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.defaultHeaderSpacerViewData
import nl.pellatix.edition.article.mappers.header.toHeaderImageViewData
import nl.pellatix.edition.article.mappers.header.toIntroLabelViewData
import nl.pellatix.edition.article.mappers.header.toLabelHeaderViewDataContent
import nl.pellatix.edition.article.mappers.header.toTitleLabelViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.Center
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.FullWidth
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment.Start
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.push.domain.model.SubscriptionState

/**
 * Builds the header rows for column articles, picking one fixed row order per brand. Each method
 * returns rows top to bottom, and the list order is the on-screen order.
 */
internal class ArticleHeaderColumnMapper(
    override val header: Header,
    override val type: ArticleType.Column,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachMark: Boolean,
) : ArticleHeaderMapper() {

    /**
     * Read once from the column type, so the layout choice in map() depends only on the type
     * passed in.
     */
    private val brand = type.brand

    override fun map(): HeaderViewData.Regular {
        return HeaderViewData.Regular(
            blockId = header.blockId,
            content = when (brand) {
                ArticleBrand.DeMorgen,
                ArticleBrand.Parool,
                -> toColumnSpacerImageFirst()
                // Humo is the only brand built with listOfNotNull on the outer list. Every element
                // here is non-null, so it behaves the same as listOf and all six rows are kept.
                ArticleBrand.Humo -> toColumnTextFirst()
                ArticleBrand.Trouw,
                ArticleBrand.Libelle,
                -> toColumnImageFirst()
                ArticleBrand.Margriet -> toColumnBylineLast()
                ArticleBrand.Volkskrant -> toColumnLabelsSeparatedFirst()
                ArticleBrand.Neutral -> {
                    // Neutral has no column layout. It is logged as an error and gets an empty
                    // content list rather than a crash, so the header renders with no rows.
                    Tolbaaken.error { "Header column neutral for brand $brand is not implemented" }
                    emptyList()
                }
            },
        )
    }

    // Image first
    // Labels
    // Title
    // Byline
    // Intro text (if available)
    @VisibleForTesting
    internal fun toColumnImageFirst() = listOf<HeaderViewDataContent>(
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), FullWidth),
        headerLabels(header, Center),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), Center),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), Start),
    )

    // Text first
    // Labels
    // Title
    // Image
    // Byline
    // Intro text
    @VisibleForTesting
    internal fun toColumnTextFirst() = listOfNotNull<HeaderViewDataContent>(
        defaultHeaderSpacerViewData, // Some extra spacing is needed for this article layout for unknown reason
        headerLabels(header, Center),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), Start),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), Start),
    )

    // Image first
    // Labels
    // Title
    // Intro text
    // Byline (if available)
    @VisibleForTesting
    internal fun toColumnBylineLast() = listOf<HeaderViewDataContent>(
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), FullWidth),
        headerLabels(header, Start),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), Start),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), Start),
    )

    // with spacer
    // Image
    // Labels
    // Title
    // Byline (if available)
    // Intro text
    @VisibleForTesting
    internal fun toColumnSpacerImageFirst() = listOf<HeaderViewDataContent>(
        defaultHeaderSpacerViewData,
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), Center),
        headerLabels(header, Center),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), Center),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), Start),
    )

    // Labels
    // Title
    // Byline (if available)
    // Image
    // Intro text
    @VisibleForTesting
    internal fun toColumnLabelsSeparatedFirst() = listOf<HeaderViewDataContent>(
        defaultHeaderSpacerViewData, // Some extra spacing is needed for this article layout for unknown reason
        headerLabels(header, Center),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), Center),
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), Start),
    )

    /**
     * The live-blog flag and type are passed through so each layout only has to choose the label
     * alignment.
     */
    private fun headerLabels(
        header: Header,
        alignment: HeaderItemHorizontalAlignment,
    ) = header.toLabelHeaderViewDataContent(alignment, type, hasLiveBlog)
}
