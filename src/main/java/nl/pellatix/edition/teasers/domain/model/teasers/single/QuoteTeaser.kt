package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.TeaserTextPosition
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Quote variant with layout options (heavyRuler, textPosition, textAlignment) next to labels,
 * title and intro elements. As with podcasts, hasBackgroundColor is kept as its own field, and
 * nothing here ties it to whether backgroundColor is null.
 */
data class QuoteTeaser(
    val backgroundColor: String?,
    val heavyRuler: Boolean,
    val textPosition: TeaserTextPosition?,
    val textAlignment: String?,
    val paidContent: Boolean,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    override val contentType: Teaser.ContentType,
    override val hasBackgroundColor: Boolean,
    override val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingData: TrackingData?,
) : Teaser()
