package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory

/**
 * Every teaser kind must supply a read history and a destination, and may supply tracking data.
 */
sealed class TeaserViewData {
    private val defaultReadHistory: TeaserReadHistory = TeaserReadHistory.Disabled

    abstract val readHistory: TeaserReadHistory

    abstract val teaserDestination: TeaserDestination

    abstract val trackingViewData: TeaserTrackingViewData?
}
