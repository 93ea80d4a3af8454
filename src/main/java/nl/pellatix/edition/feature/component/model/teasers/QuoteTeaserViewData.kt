package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * View data for a quote teaser. All constructor properties, private ones included, take part in
 * generated equals and copy, so heavyRuler or textPosition alone can tell two instances apart. The
 * border always has a value here, with None standing for no border rather than null.
 */
data class QuoteTeaserViewData(
    val backgroundColor: String?,
    private val heavyRuler: Boolean,
    private val textPosition: TeaserTextPosition?,
    val textAlignment: String?,
    private val premiumLabelViewData: PremiumLabelViewData,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    private val intro: TeaserIntroElement?,
    private val contentType: Teaser.ContentType,
    private val publishedAt: String?,
    val teaserBorder: TeaserBorder,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData()
