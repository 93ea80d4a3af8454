package nl.pellatix.edition.feature.component.mappers

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.teaser.basic.label.FromOtherMediaTypography
import nl.pellatix.edition.feature.component.teaser.basic.label.basicTeaserItemSubLabelFontStyle
import nl.pellatix.edition.feature.component.teaser.basic.label.basicTeaserItemLabelFontStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.text.withLeadingSpace
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Builds styled label and sublabel strings for teasers, picking the casing and font style by brand
 * and by the from-other-media flag.
 */
internal class StyleableLabelSubLabelMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    fun getLabelStyleableString(
        label: String?,
        isFromOtherMedia: Boolean,
        color: ViewDataColor?,
        shouldAppendSpaceBefore: Boolean,
    ): StyleableViewDataString = StyleableViewDataString(
        text = RawString(
            value = getTitle(label, shouldAppendSpaceBefore),
            stylingOptions = getLabelStyling(brand, isFromOtherMedia)
        ),
        style = ResponsiveTextStyle(
            if (isFromOtherMedia) {
                // From-other-media labels use their own typography regardless of brand.
                FromOtherMediaTypography.basicTeaserItemLabelFontStyle()
            } else {
                brand.basicTeaserItemLabelFontStyle
            }
        ),
        color = color
    )

    fun getSubLabelStyleableString(
        subLabel: String?,
        isFromOtherMedia: Boolean,
        color: ViewDataColor?,
        shouldAppendSpaceBefore: Boolean,
    ) = StyleableViewDataString(
        text = RawString(
            value = getTitle(subLabel, shouldAppendSpaceBefore),
            stylingOptions = getLabelStyling(brand, isFromOtherMedia)
        ),
        style = ResponsiveTextStyle(
            if (isFromOtherMedia) {
                // From-other-media sublabels use the same label typography as the label, not a
                // sublabel style.
                FromOtherMediaTypography.basicTeaserItemLabelFontStyle()
            } else {
                brand.basicTeaserItemSubLabelFontStyle()
            }
        ),
        color = color
    )

    /**
     * Null becomes an empty string. An empty or null text never gets the leading space, so a blank
     * label does not render as a single space.
     */
    private fun getTitle(text: String?, shouldAppendSpaceBefore: Boolean): String =
        when {
            text.isNullOrEmpty() -> text.orEmpty()
            shouldAppendSpaceBefore -> text.withLeadingSpace
            else -> text
        }

    /**
     * From-other-media text is never uppercased. Otherwise casing is set per brand, and the
     * exhaustive when must cover every DpgBrand.
     */
    private fun getLabelStyling(brand: DpgBrand, isFromOtherMedia: Boolean) = when {
        isFromOtherMedia -> ViewDataString.StylingOptions.None
        else -> when (brand) {
            DpgBrand.Volkskrant, DpgBrand.Margriet, DpgBrand.Libelle, DpgBrand.Humo -> ViewDataString.StylingOptions.Uppercase
            DpgBrand.DeMorgen, DpgBrand.Trouw, DpgBrand.Parool -> ViewDataString.StylingOptions.None
        }
    }
}
