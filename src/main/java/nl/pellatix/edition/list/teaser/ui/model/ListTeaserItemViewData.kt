package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * Title, labels, image and links are all nullable, so views must cope with any of them absent.
 */
data class ListTeaserItemViewData(
    val title: String?,
    val label: String?,
    val subLabel: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val image: ListTeaserItemImageViewData?,
    val isImageRound: Boolean,
    val hasShortUrgencyDivider: Boolean,
    val isNumbered: Boolean,
    val isUrgent: Boolean,
    val publishedAt: String?,
    val excludeFromReadState: Boolean,
    val readHistory: TeaserReadHistory,
    val trackingData: TeaserTrackingViewData?,
    val shortId: String?,
    val externalUrl: String?,
    val gameId: GameId?,
) {
    /**
     * Both null and an empty string hide the label, so an item with label "" shows no label.
     */
    val showLabel: Boolean
        get() = !label.isNullOrEmpty()

    /**
     * Same rule as the label: null or "" hides the sub-label.
     */
    val showSubLabel: Boolean
        get() = !subLabel.isNullOrEmpty()
}
