package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Sealed, so a `when` over teasers must cover every subclass in this module.
 */
sealed class Teaser {

    /**
     * Every subclass overrides this, so read history is available without casting.
     */
    abstract val readHistory: TeaserReadHistory

    abstract val contentType: ContentType
    abstract val publishedAt: String?
    abstract val teaserDestination: TeaserDestination
    abstract val trackingData: TrackingData?

    // Only some teaser types have a background colour.
    open val hasBackgroundColor: Boolean get() = false

    enum class ContentType {
        Default,
        Video,
    }

}
