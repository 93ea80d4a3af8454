package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Podcast variant carrying both a teaserDestination and a separate, nullable playDestination.
 * backgroundColor is nullable and independent of hasBackgroundColor, so the flag is not derived
 * from it here.
 */
data class PodcastTeaser(
    val podcastId: String?,
    val podcastLength: String?,
    val backgroundColor: String?,
    val imageUrls: Map<String, String>?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    val paidContent: Boolean,
    val playDestination: TeaserDestination?,
    override val contentType: Teaser.ContentType,
    override val hasBackgroundColor: Boolean,
    override val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingData: TrackingData?,
) : Teaser()
