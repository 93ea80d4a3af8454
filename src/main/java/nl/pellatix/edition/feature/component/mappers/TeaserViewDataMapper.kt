package nl.pellatix.edition.feature.component.mappers

import androidx.compose.ui.graphics.Color
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.Decoration
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.OverlayIcon
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.teasers.single.BalconyTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.BasicTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ColumnTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ImageTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.PodcastTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.QuoteTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.toPremiumLabelViewData
import nl.pellatix.edition.viewdata.RawColor

class TeaserViewDataMapper @Inject internal constructor(
    private val brand: DpgBrand,
    private val labelPaddingMapper: LabelPaddingMapper,
    private val teaserBorderMapper: TeaserBorderMapper,
    private val teaserContentViewDataMapper: TeaserContentViewDataMapper,
) {
    /**
     * The when is exhaustive without an else, so adding a new Teaser subtype breaks compilation
     * here until it gets its own mapping.
     */
    operator fun invoke(teaser: Teaser): TeaserViewData =
        when (teaser) {
            is BalconyTeaser -> teaser.toTeaserViewData()
            is BasicTeaser -> teaser.toTeaserViewData()
            is ColumnTeaser -> teaser.toTeaserViewData()
            is ImageTeaser -> teaser.toTeaserViewData()
            is PodcastTeaser -> teaser.toTeaserViewData()
            is QuoteTeaser -> teaser.toTeaserViewData()
        }

    private fun BalconyTeaser.toTeaserViewData() =
        BalconyTeaserViewData(
            title = title,
            label = label,
            subLabel = subLabel,
            image = image,
            contentType = contentType,
            publishedAt = publishedAt,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData(),
        )

    /**
     * The content list goes through the content mapper together with paidContent; a null list
     * yields null content rather than an empty one.
     */
    private fun BasicTeaser.toTeaserViewData(): BasicTeaserViewData {
        val labelElement = content?.getLabelElementOrNull()
        // The border follows the first label element in the content; with no content or no label
        // element the mapper receives null.
        val border = teaserBorderMapper(labelElement)
        return BasicTeaserViewData(
            content = content?.let {
                teaserContentViewDataMapper(
                    it,
                    paidContent,
                )
            },
            decoration = getDecoration(),
            overlayIcon = contentType.toOverlayIcon(),
            publishedAt = publishedAt,
            contentType = contentType,
            teaserBorder = border,
            labelPadding = labelPaddingMapper(
                hasBackgroundColor || border is TeaserBorder.Show,
                contentType == Teaser.ContentType.Default,
                content.hasImageElement(),
            ),
            hasBackgroundColor = hasBackgroundColor,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData(),
        )
    }

    /**
     * Only the first label element is used; any later ones are ignored when choosing the border.
     */
    private fun List<AbstractTeaserElement>.getLabelElementOrNull(): TeaserLabelElement? =
        find { it is TeaserLabelElement } as? TeaserLabelElement

    /**
     * A null or empty list means no image, so padding is computed as for a text-only teaser.
     */
    private fun List<AbstractTeaserElement>?.hasImageElement(): Boolean {
        if (this.isNullOrEmpty()) return false
        return this.any { it is TeaserImageElement }
    }

    /**
     * Only video content shows an overlay icon; default content maps to None.
     */
    private fun Teaser.ContentType.toOverlayIcon() =
        when (this) {
            Teaser.ContentType.Default -> OverlayIcon.None
            Teaser.ContentType.Video -> OverlayIcon.Video
        }

    /**
     * A missing background colour or text position stays null rather than getting a default.
     */
    private fun BasicTeaser.getDecoration(): Decoration =
        Decoration(
            backgroundColor = backgroundColor?.let { RawColor(hexToComposeColor(it)) },
            heavyRuler = heavyRuler,
            imagePosition = PositionAlignment.valueOf(imagePosition),
            textAlignment = PositionAlignment.valueOf(textAlignment),
            textPosition = textPosition?.toDirectionalAlignment(),
        )

    private fun TeaserTextPosition.toDirectionalAlignment(): DirectionalAlignment =
        DirectionalAlignment.fromDirections(
            horizontal = horizontal,
            vertical = vertical,
        )

    private fun ColumnTeaser.toTeaserViewData() =
        ColumnTeaserViewData(
            backgroundColor = backgroundColor,
            content = content,
            heavyRuler = heavyRuler,
            imagePosition = imagePosition,
            premiumLabelViewData = brand.toPremiumLabelViewData(paidContent),
            textAlignment = textAlignment,
            textPosition = textPosition,
            contentType = contentType,
            publishedAt = publishedAt,
            teaserBorder = teaserBorderMapper(teaserLabel = content?.getLabelElementOrNull()),
            hasBackgroundColor = hasBackgroundColor,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData(),
        )

    private fun ImageTeaser.toTeaserViewData() =
        ImageTeaserViewData(
            imageUrls = imageUrls,
            text = text,
            premiumLabelViewData = brand.toPremiumLabelViewData(paidContent, text?.labels?.labelColor),
            contentType = contentType,
            publishedAt = publishedAt,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData(),
        )

    private fun PodcastTeaser.toTeaserViewData() =
        PodcastTeaserViewData(
            backgroundColor = backgroundColor,
            contentType = contentType,
            imageUrls = imageUrls,
            intro = intro,
            labels = labels,
            premiumLabelViewData = brand.toPremiumLabelViewData(paidContent),
            playButtonDestination = podcastId?.let { TeaserDestination.Podcast(it) },
            podcastId = podcastId,
            podcastLength = podcastLength,
            publishedAt = publishedAt,
            title = title,
            hasBackgroundColor = hasBackgroundColor,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData(),
        )

    private fun QuoteTeaser.toTeaserViewData() =
        QuoteTeaserViewData(
            backgroundColor = backgroundColor,
            heavyRuler = heavyRuler,
            textPosition = textPosition,
            textAlignment = textAlignment,
            premiumLabelViewData = brand.toPremiumLabelViewData(paidContent),
            labels = labels,
            title = title,
            intro = intro,
            contentType = contentType,
            publishedAt = publishedAt,
            teaserBorder = teaserBorderMapper(null),
            hasBackgroundColor = hasBackgroundColor,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData(),
        )

    private fun hexToComposeColor(hexColor: String): Color =
        Color(android.graphics.Color.parseColor(hexColor))
}
