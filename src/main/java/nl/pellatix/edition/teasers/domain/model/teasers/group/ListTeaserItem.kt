package nl.pellatix.edition.teasers.domain.model.teasers.group

import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Most fields are nullable with no defaults, so callers must pass them explicitly; gameId,
 * paidContent and trackingData may be omitted.
 */
data class ListTeaserItem(
    val excludeFromReadState: Boolean,
    val externalUrl: String?,
    val gameId: GameId? = null,
    val image: ListTeaserImage?,
    val label: String?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val shortId: String?,
    val subLabel: String?,
    val title: String?,
    val trackingData: TrackingData? = null
)
