@file:JvmName("ListTeaserItemExtensionsKt")

package nl.pellatix.edition.list.teaser.ui.model.extensions

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.ui.components.label.premium.toPremiumLabelViewData

fun List<ListTeaserItem>.toViewData(
    brand: DpgBrand,
): List<ListTeaserItemViewData> {
    // Every item starts with numbered and urgent flags off; nothing in this mapper sets them
    // from the list style.
    return map { model ->
        ListTeaserItemViewData(
            title = model.title,
            label = model.label.applyLabelTextStyling(brand),
            subLabel = model.subLabel.applyLabelTextStyling(brand),
            premiumLabelViewData = brand.toPremiumLabelViewData(model.paidContent),
            image = model.image?.toViewData(),
            isImageRound = brand.toIsListTeaserImageRound(),
            hasShortUrgencyDivider = brand.hasShortUrgencyDivider(),
            isNumbered = false,
            isUrgent = false,
            publishedAt = model.publishedAt,
            excludeFromReadState = model.excludeFromReadState,
            readHistory = model.toReadHistory(),
            trackingData = model.trackingData?.toTrackingViewData(),
            shortId = model.shortId,
            externalUrl = model.externalUrl,
            gameId = model.gameId,
        )
    }
}

/**
 * Items excluded from read state get no identifier at all, so they can never be marked as read.
 */
private fun ListTeaserItem.toReadHistory(): TeaserReadHistory {
    return if (excludeFromReadState) {
        TeaserReadHistory.Disabled
    } else {
        // The identifier is built from both shortId and externalUrl, so items lacking a shortId
        // can still be tracked.
        TeaserReadHistory.Enabled(generateReadHistoryIdentifier(shortId, externalUrl))
    }
}

/**
 * Url images keep their explicit size, while Id images are resolved through Akamai by id and slug.
 */
fun ListTeaserImage.toViewData(): ListTeaserItemImageViewData = when (this) {
    is ListTeaserImage.Url -> ListTeaserItemImageViewData.Url(imageSource, width, height)
    is ListTeaserImage.Id -> ListTeaserItemImageViewData.Akamai(id, seoSlug)
}

/**
 * Only Parool uses the short urgency divider; a new brand must be added here to compile.
 */
private fun DpgBrand.hasShortUrgencyDivider(): Boolean {
    return when (this) {
        DpgBrand.DeMorgen,
        DpgBrand.Volkskrant,
        DpgBrand.Trouw,
        DpgBrand.Margriet,
        DpgBrand.Libelle,
        DpgBrand.Humo,
        -> false
        DpgBrand.Parool -> true
    }
}

/**
 * Null labels stay null for every brand; uppercasing never turns a missing label into text.
 */
private fun String?.applyLabelTextStyling(brand: DpgBrand): String? {
    return when (brand) {
        DpgBrand.DeMorgen,
        DpgBrand.Trouw,
        DpgBrand.Parool,
        -> this
        DpgBrand.Volkskrant,
        DpgBrand.Margriet,
        DpgBrand.Libelle,
        DpgBrand.Humo,
        -> this?.uppercase()
    }
}

/**
 * Round thumbnails apply only to Margriet and Libelle.
 */
private fun DpgBrand.toIsListTeaserImageRound(): Boolean {
    return when (this) {
        DpgBrand.DeMorgen,
        DpgBrand.Volkskrant,
        DpgBrand.Trouw,
        DpgBrand.Humo,
        DpgBrand.Parool,
        -> false
        DpgBrand.Margriet,
        DpgBrand.Libelle,
        -> true
    }
}
