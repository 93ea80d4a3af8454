package nl.pellatix.edition.article.mappers.header.mapper

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.toHeaderImageViewData
import nl.pellatix.edition.article.mappers.header.toIntroLabelViewData
import nl.pellatix.edition.article.mappers.header.toLabelHeaderViewDataContent
import nl.pellatix.edition.article.mappers.header.toOverlayHeaderItemHorizontalAlignment
import nl.pellatix.edition.article.mappers.header.toTitleLabelViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderItemVerticalAlignment
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.image.domain.model.ImageOverlayStyleTextColor
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionHorizontal
import nl.pellatix.edition.image.domain.model.ImageOverlayTextPositionVertical
import nl.pellatix.edition.push.domain.model.SubscriptionState

class ArticleHeaderOverlayMapper(
    override val header: Header,
    override val type: ArticleType.Overlay,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachMark: Boolean,
) : ArticleHeaderMapper() {

    private val brand = type.brand

    override fun map() = HeaderViewData.Overlay(
        blockId = header.blockId,
        image = header.toHeaderImageViewData(
            type = type,
        ),
        overlayColor = when (header.imageOverlayStyle?.textColor) {
            // Only an explicit WHITE gives white text. A null style, a null color or any other
            // value falls back to black.
            ImageOverlayStyleTextColor.WHITE -> Color.White
            else -> Color.Black
        },
        overlayOpacity = header.imageOverlayStyle?.gradientOpacity?.toFloat() ?: 0f,
        overlayItemsVerticalAlignment = header.imageOverlayStyle?.textPosition?.vertical.toHeaderItemVerticalAlignment(
            defaultAlignment = HeaderItemVerticalAlignment.Bottom
        ),
        overlayItemsHorizontalAlignment = header.imageOverlayStyle?.textPosition?.horizontal.toHeaderItemHorizontalAlignment(
            defaultAlignment = HeaderItemHorizontalAlignment.Center,
        ),
        overlayItems = when (brand) {
            // Every brand except Trouw takes the overlay alignment from the image style and falls
            // back to Center when it is missing.
            ArticleBrand.DeMorgen, ArticleBrand.Humo, ArticleBrand.Libelle, ArticleBrand.Margriet, ArticleBrand.Parool, ArticleBrand.Volkskrant, ArticleBrand.Neutral ->
                toOverlayItems(
                    header.imageOverlayStyle?.textPosition?.horizontal.toOverlayHeaderItemHorizontalAlignment(
                        HeaderItemHorizontalAlignment.Center
                    )
                )

            // Trouw aligns opinion overlays to the start regardless of the image style
            ArticleBrand.Trouw -> toOverlayItems(
                when (type) {
                    is ArticleType.Overlay.Opinion -> HeaderItemHorizontalAlignment.Start
                    is ArticleType.Overlay.Default ->
                        header.imageOverlayStyle?.textPosition?.horizontal.toOverlayHeaderItemHorizontalAlignment(
                            HeaderItemHorizontalAlignment.Start
                        )
                }
            )
        },
        otherItems = when (brand) {
            // These brands align intro and byline to Start. Trouw and Volkskrant center them
            // instead. The when has no else branch, so a new brand fails to compile until it is
            // placed here and in the overlay block above.
            ArticleBrand.DeMorgen, ArticleBrand.Humo, ArticleBrand.Libelle, ArticleBrand.Margriet, ArticleBrand.Parool, ArticleBrand.Neutral ->
                toOtherItems(HeaderItemHorizontalAlignment.Start)

            ArticleBrand.Trouw, ArticleBrand.Volkskrant ->
                toOtherItems(HeaderItemHorizontalAlignment.Center)
        },
    )

    /**
     * The output always has two entries, the labels first and the title second. The title entry
     * has an empty item list when there is no title label. Text is bold only when the style asks
     * for it.
     */
    internal fun toOverlayItems(
        overlayAlignment: HeaderItemHorizontalAlignment,
    ): List<HeaderViewDataContent> = with(header) {
        listOf(
            headerLabels(overlayAlignment),

            HeaderViewDataContent(
                rows = listOfNotNull(
                    toTitleLabelViewData(
                        type = type,
                        forceTitleBold = imageOverlayStyle?.textBold ?: false,
                    )
                ),
                alignment = overlayAlignment
            ),
        )
    }

    /**
     * The output always has two entries, intro then byline, and either item list may be empty. The
     * byline goes through the mapper and not the Header extension, so that the live-blog rule
     * applies.
     */
    internal fun toOtherItems(
        textAlignment: HeaderItemHorizontalAlignment
    ): List<HeaderViewDataContent> = with(header) {
        listOf(
            HeaderViewDataContent(
                rows = listOfNotNull(this.toIntroLabelViewData(type)),
                alignment = textAlignment,
            ),
            HeaderViewDataContent(
                rows = listOfNotNull(this@ArticleHeaderOverlayMapper.toBylineViewData()),
                alignment = textAlignment
            ),
        )
    }

    private fun Header.headerLabels(alignment: HeaderItemHorizontalAlignment): HeaderViewDataContent =
        toLabelHeaderViewDataContent(alignment, type, hasLiveBlog)

    private fun ImageOverlayTextPositionVertical?.toHeaderItemVerticalAlignment(
        defaultAlignment: HeaderItemVerticalAlignment
    ) = when (this) {
        null, ImageOverlayTextPositionVertical.UNKNOWN -> defaultAlignment
        ImageOverlayTextPositionVertical.TOP -> HeaderItemVerticalAlignment.Top
        ImageOverlayTextPositionVertical.MIDDLE -> HeaderItemVerticalAlignment.Center
        ImageOverlayTextPositionVertical.BOTTOM -> HeaderItemVerticalAlignment.Bottom
    }

    /**
     * This maps the image style's position to the header's. Null and UNKNOWN both give the
     * caller's default. LEFT and RIGHT become Start and End.
     */
    private fun ImageOverlayTextPositionHorizontal?.toHeaderItemHorizontalAlignment(
        defaultAlignment: HeaderItemHorizontalAlignment,
    ): HeaderItemHorizontalAlignment {
        return when (this) {
            ImageOverlayTextPositionHorizontal.UNKNOWN,
            null -> defaultAlignment

            ImageOverlayTextPositionHorizontal.LEFT -> HeaderItemHorizontalAlignment.Start
            ImageOverlayTextPositionHorizontal.CENTER -> HeaderItemHorizontalAlignment.Center
            ImageOverlayTextPositionHorizontal.RIGHT -> HeaderItemHorizontalAlignment.End
        }
    }
}
