package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory

/**
 * Sealed, so a `when` over teasers must cover every subclass in this module.
 */
sealed class Teaser {

    /**
     * Every subclass overrides this, so read history is available without casting.
     */
    abstract val readHistory: TeaserReadHistory

    enum class ContentType {
        Default,
        Video,
    }

}
