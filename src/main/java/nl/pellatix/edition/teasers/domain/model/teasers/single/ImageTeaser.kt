package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Teaser variant whose text sits in a single ImageTeaserText; the image map and text may both be
 * null, while read history and destination are always present.
 */
data class ImageTeaser(
    val imageUrls: Map<String, String>?,
    val text: ImageTeaserText?,
    val paidContent: Boolean,
    override val contentType: Teaser.ContentType,
    override val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingData: TrackingData?,
) : Teaser()
