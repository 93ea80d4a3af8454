package nl.pellatix.edition.feature.component.mappers

import androidx.compose.ui.graphics.Color

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.extension.getFromOtherMediaViewData
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.teasers.domain.model.teasers.ImageSize
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.label.premium.toPremiumLabelViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Maps domain teaser elements to view data. Elements that map to null, such as titles without a
 * value, are dropped.
 */
internal class TeaserContentViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val labelBorderMapper: LabelBorderMapper,
    private val styleableLabelSubLabelMapper: StyleableLabelSubLabelMapper,
) {

    @Suppress("CyclomaticComplexMethod")
    operator fun invoke(
        teaserElements: List<AbstractTeaserElement>,
        isPaidContent: Boolean,
    ): List<TeaserContentViewData> = teaserElements.mapNotNull { element ->
        toTeaserContentViewData(element, brand, isPaidContent)
    }

    private fun toTeaserContentViewData(
        element: AbstractTeaserElement,
        brand: DpgBrand,
        isPaidContent: Boolean,
    ): TeaserContentViewData? = when (element) {
        is TeaserImageElement -> toTeaserImageElement(element)
        is TeaserIntroElement -> toTeaserIntroElement(element)
        is TeaserLabelElement -> toTeaserLabelElement(element, brand, isPaidContent)
        is TeaserTitleElement -> toTeaserTitleElement(element)
    }

    private fun toTeaserImageElement(imageElement: TeaserImageElement): TeaserContentViewData.ImageElement {
        // Size keys that ImageSize.fromKey maps to null, and null URLs, are dropped. A null map
        // stays null.
        val imageUrls = imageElement.imageUrls
            ?.mapKeys { (imageSize, _) -> ImageSize.fromKey(imageSize) }
            ?.filterNotNull()

        // valueOf throws if the alignment string matches no PositionAlignment constant.
        return TeaserContentViewData.ImageElement(
            image = imageElement.image?.toViewData(),
            imageUrls = imageUrls,
            width = imageElement.width,
            alignment = PositionAlignment.valueOf(imageElement.alignment)
        )
    }

    private fun toTeaserIntroElement(introElement: TeaserIntroElement): TeaserContentViewData.IntroElement =
        TeaserContentViewData.IntroElement(
            text = introElement.value.orEmpty(),
            textColor = introElement.textColor?.orDefault(),
            width = introElement.width
        )

    private fun toTeaserLabelElement(
        labelElement: TeaserLabelElement,
        brand: DpgBrand,
        isPaidContent: Boolean,
    ): TeaserContentViewData.LabelElement {
        // A missing typographySet, or one that names no TeaserTypographySet constant, stays null.
        val typographySet = labelElement.typographySet?.let { name -> TeaserTypographySet.values().firstOrNull { it.name == name } }
        val isFromOtherMedia = typographySet == TeaserTypographySet.FromOtherMedia

        val fromOtherMediaViewData =
            brand.getFromOtherMediaViewData(isFromOtherMedia, labelElement.labelIconUrl)

        val premiumLabelViewData = brand.toPremiumLabelViewData(isPaidContent)

        // The premium label or the other-media badge is drawn before the text, so the text needs a
        // leading space to separate it.
        val isBaseLabelDataPresent =
            fromOtherMediaViewData is FromOtherMediaViewData.Enabled || premiumLabelViewData is PremiumLabelViewData.PremiumLabel
        // The label is hidden only when there is no label text, no sublabel text and no badge.
        if (labelElement.label.isNullOrEmpty() && labelElement.subLabel.isNullOrEmpty() && !isBaseLabelDataPresent) {
            return TeaserContentViewData.LabelElement.None
        }

        val labelViewData = styleableLabelSubLabelMapper.getLabelStyleableString(
            label = labelElement.label,
            isFromOtherMedia = isFromOtherMedia,
            color = labelElement.labelColor.orDefault(),
            shouldAppendSpaceBefore = isBaseLabelDataPresent
        )
        val subLabelViewData = styleableLabelSubLabelMapper.getSubLabelStyleableString(
            subLabel = labelElement.subLabel,
            isFromOtherMedia = isFromOtherMedia,
            color = labelElement.subLabelColor.orDefault(),
            shouldAppendSpaceBefore = !(labelElement.label.isNullOrEmpty() || labelElement.subLabelOnNewLine) || isBaseLabelDataPresent
        )
        return TeaserContentViewData.LabelElement.Show(
                labelTitle = labelViewData,
                typographySet = typographySet,
                subLabelTitle = subLabelViewData,
                subLabelOnNewLine = labelElement.subLabelOnNewLine,
                width = labelElement.width,
                fromOtherMediaViewData = fromOtherMediaViewData,
                premiumLabelViewData = premiumLabelViewData,
                labelBorder = labelBorderMapper()
            )
    }

    /**
     * A title without a value produces null and is filtered out by mapNotNull.
     */
    private fun toTeaserTitleElement(titleElement: TeaserTitleElement): TeaserContentViewData.TitleElement? =
        titleElement.value?.let { value ->
            TeaserContentViewData.TitleElement(
                titleText = value,
                textColor = titleElement.textColor?.orDefault(),
                typographySet = titleElement.typographySet?.let { name -> TeaserTypographySet.values().firstOrNull { it.name == name } }
            )
        }

    /**
     * A null color falls back to neutral_1000 in light mode. Dark mode always uses neutral_1000,
     * even when a color is given.
     */
    private fun Color?.orDefault() = RawColor(
        light = this ?: AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    )

    /**
     * Yields null when there is no imageSource, so the element then has no image.
     */
    private fun TeaserImage.toViewData() =
        imageSource?.let { TeaserImage(it, height, width) }

    /**
     * Keeps only entries whose key and value are both non-null, which narrows the map's types.
     * With duplicate keys, toMap keeps the last one.
     */
    private fun <K, V : Any> Map<out K?, V?>.filterNotNull(): Map<K, V> =
        mapNotNull { (key, value) ->
            if (key == null || value == null) {
                null
            } else {
                key to value
            }
        }.toMap()
}
