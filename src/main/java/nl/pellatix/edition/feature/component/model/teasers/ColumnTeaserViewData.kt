package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement

/**
 * View data for a column teaser. Every constructor property takes part in equality, hashing and
 * toString, private layout flags such as heavyRuler, imagePosition and textPosition among them.
 */
class ColumnTeaserViewData(
    val backgroundColor: String?,
    val content: List<AbstractTeaserElement>?,
    private val heavyRuler: Boolean,
    private val imagePosition: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val textAlignment: String?,
    private val textPosition: TeaserTextPosition?,
    private val contentType: Teaser.ContentType,
    private val publishedAt: String?,
    val teaserBorder: TeaserBorder,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData() {
    /**
     * The private layout fields are compared, so a change to ruler weight, image position or text
     * position alone makes two instances unequal even when their public values agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnTeaserViewData) return false

        if (backgroundColor != other.backgroundColor) return false
        // Content lists compare element by element in order; reordering elements gives an unequal
        // value, and null differs from empty.
        if (content != other.content) return false
        if (heavyRuler != other.heavyRuler) return false
        if (imagePosition != other.imagePosition) return false
        if (premiumLabelViewData != other.premiumLabelViewData) return false
        if (textAlignment != other.textAlignment) return false
        if (textPosition != other.textPosition) return false
        if (contentType != other.contentType) return false
        if (publishedAt != other.publishedAt) return false
        if (teaserBorder != other.teaserBorder) return false
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingViewData != other.trackingViewData) return false

        return true
    }

    /**
     * Mirrors equals field for field. Starting from backgroundColor (0 when null), each later
     * field is added after multiplying by 31, for example 31 * 0 + content hash when
     * backgroundColor is null; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + heavyRuler.hashCode()
        result = 31 * result + (imagePosition?.hashCode() ?: 0)
        result = 31 * result + premiumLabelViewData.hashCode()
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + (textPosition?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + teaserBorder.hashCode()
        result = 31 * result + hasBackgroundColor.hashCode()
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingViewData?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes private fields, so the string reflects everything equality checks and can be used
     * to see why two instances differ.
     */
    override fun toString(): String =
        "ColumnTeaserViewData(backgroundColor=$backgroundColor, content=$content, heavyRuler=$heavyRuler, " +
            "imagePosition=$imagePosition, premiumLabelViewData=$premiumLabelViewData, " +
            "textAlignment=$textAlignment, textPosition=$textPosition, contentType=$contentType, " +
            "publishedAt=$publishedAt, teaserBorder=$teaserBorder, hasBackgroundColor=$hasBackgroundColor, " +
            "readHistory=$readHistory, teaserDestination=$teaserDestination, trackingViewData=$trackingViewData)"
}

/**
 * Returns the first image element in content order, so later image elements are ignored; null when
 * content is null or holds no image element.
 */
val ColumnTeaserViewData.imageElement: TeaserImageElement?
    get() = content?.firstOrNull { it is TeaserImageElement } as? TeaserImageElement

/**
 * Same first-match rule as the image accessor: only the earliest intro element counts, and a null
 * content list yields null.
 */
val ColumnTeaserViewData.introElement: TeaserIntroElement?
    get() = content?.firstOrNull { it is TeaserIntroElement } as? TeaserIntroElement

val ColumnTeaserViewData.labelElement: TeaserLabelElement?
    get() = content?.firstOrNull { it is TeaserLabelElement } as? TeaserLabelElement

val ColumnTeaserViewData.titleElement: TeaserTitleElement?
    get() = content?.firstOrNull { it is TeaserTitleElement } as? TeaserTitleElement
