package nl.pellatix.edition.article.mappers.header.mapper

import androidx.annotation.VisibleForTesting
import androidx.compose.ui.unit.dp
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
import nl.pellatix.edition.article.model.header.HeaderViewDataContent.Companion.defaultContentWidth
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * Builds the header rows for luxury articles. Unlike the column mapper, layouts take alignment and
 * label width as arguments, so brands share two builders.
 */
internal class ArticleHeaderLuxuryMapper(
    override val header: Header,
    override val type: ArticleType.Luxury,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachMark: Boolean,
) : ArticleHeaderMapper() {

    private val brand = type.brand

    override fun map(): HeaderViewData.Regular {
        return HeaderViewData.Regular(
            blockId = header.blockId,
            content = when (brand) {
                // DeMorgen is the only brand that widens the label row to 1240 dp and start-aligns
                // the title. Its intro and byline inherit Start through the default chain.
                ArticleBrand.DeMorgen -> toLuxuryImageSecond(
                    titleAlignment = Start,
                    labelContentWidth = ResponsiveDimension(1240.dp),
                )
                // Passing only the title alignment makes the intro and byline Center too, since
                // each default copies the previous one.
                ArticleBrand.Humo,
                ArticleBrand.Volkskrant,
                -> toLuxuryImageSecond(
                    titleAlignment = Center,
                )
                ArticleBrand.Parool -> toLuxuryImageSecond(
                    titleAlignment = Center,
                    introAlignment = Start,
                )
                // Libelle's byline must be given explicitly. Otherwise it would inherit the Start
                // intro alignment, as Parool's does.
                ArticleBrand.Libelle -> toLuxuryImageSecond(
                    titleAlignment = Center,
                    introAlignment = Start,
                    bylineAlignment = Center,
                )
                ArticleBrand.Trouw -> toLuxuryImageFirst(
                    bylineAlignment = Center,
                )
                ArticleBrand.Margriet -> toLuxuryImageFirst(
                    bylineAlignment = Start,
                )
                // Neutral is logged and gets no rows, matching the column mapper.
                ArticleBrand.Neutral -> {
                    Tolbaaken.error { "ArticleHeaderLuxuryMapper for brand $brand is not implemented" }
                    emptyList()
                }
            },
        )
    }

    // Image first
    // Labels
    // Title
    // Intro text
    // Byline (if available)
    @VisibleForTesting
    internal fun toLuxuryImageFirst(
        bylineAlignment: HeaderItemHorizontalAlignment,
        labelContentWidth: ResponsiveDimension = defaultContentWidth,
    ) = listOf<HeaderViewDataContent>(
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), FullWidth),
        headerLabels(header, Center, labelContentWidth),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), Center),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), bylineAlignment),
    )

    // Labels
    // Title
    // Image
    // Intro text
    // Byline (if available) but placed after intro text
    @VisibleForTesting
    internal fun toLuxuryImageSecond(
        titleAlignment: HeaderItemHorizontalAlignment,
        introAlignment: HeaderItemHorizontalAlignment = titleAlignment,
        bylineAlignment: HeaderItemHorizontalAlignment = introAlignment,
        labelContentWidth: ResponsiveDimension = defaultContentWidth,
    ) = listOf<HeaderViewDataContent>(
        defaultHeaderSpacerViewData, // Some extra spacing is needed for Luxury articles for unknown reason
        headerLabels(header, titleAlignment, labelContentWidth),
        HeaderViewDataContent(listOfNotNull(header.toTitleLabelViewData(type)), titleAlignment),
        HeaderViewDataContent(listOfNotNull(header.toHeaderImageViewData(type)), FullWidth),
        HeaderViewDataContent(listOfNotNull(header.toIntroLabelViewData(type)), introAlignment),
        HeaderViewDataContent(listOfNotNull(toBylineViewData()), bylineAlignment),
    )

    /**
     * The width goes only to the labels. The other rows use whatever default width
     * HeaderViewDataContent applies.
     */
    private fun headerLabels(
        header: Header,
        alignment: HeaderItemHorizontalAlignment,
        contentWidth: ResponsiveDimension,
    ) = header.toLabelHeaderViewDataContent(alignment, type, hasLiveBlog, contentWidth)
}
