package nl.pellatix.edition.feed.ui.view.teasers.timelines.model

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * Holds all data that is needed for a timeline item.
 */
data class TimelinesTeaserItemUiModel(
    val id: String,
    val title: String,
    val subLabel: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val image: TeaserImage?,
    val externalUrl: String?,
    val publishedAt: String,
    val readHistory: TeaserReadHistory
)
