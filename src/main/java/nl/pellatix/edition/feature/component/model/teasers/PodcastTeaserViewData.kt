package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * View data for a podcast teaser. Equality is generated from every constructor property, private
 * ones included, so a change in publish date or content type alone makes two instances unequal.
 * The readHistory, teaserDestination and trackingViewData members are overrides of TeaserViewData.
 */
data class PodcastTeaserViewData(
    val backgroundColor: String?,
    private val contentType: Teaser.ContentType,
    val imageUrls: Map<String, String>?,
    private val intro: TeaserIntroElement?,
    val labels: TeaserLabelElement?,
    private val premiumLabelViewData: PremiumLabelViewData,
    val playButtonDestination: TeaserDestination?,
    val podcastId: String?,
    val podcastLength: String?,
    private val publishedAt: String?,
    val title: TeaserTitleElement?,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData()
