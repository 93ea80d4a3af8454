package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GamesDestinationDetailInteractionTrackingReducer(
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val dispatcher: GamesDestinationTrackingDispatcher
) {
    fun trackScreenInfo(gameId: String) {
        val event = eventFactory.createGameDetailScreenInfoEvent(gameId)
        dispatcher.dispatch(event)
    }

    fun trackPushSubscriptionChange(
        gameUrn: String,
        isSubscribed: Boolean
    ) {
        val event = eventFactory.createGameDetailPushSubscriptionChangeEvent(gameUrn, isSubscribed)
        dispatcher.dispatch(event)
    }

    /**
     * Reports the clicked publication's 1-based position within its variant, or -1 when no variant
     * holds it.
     */
    fun trackTeaserClick(
        variants: List<GameVariant>,
        publicationId: String
    ) {
        val positionInList = getPositionInList(variants, publicationId)
        val event = eventFactory.createGameDetailTeaserClickEvent(
            GamesDestinationTeaserClickProps(
                contentId = publicationId,
                positionItemInList = positionInList,
                positionListInPage = 1
            )
        )
        dispatcher.dispatch(event)
    }

    private fun getPositionInList(
        variants: List<GameVariant>,
        publicationId: String
    ): Int {
        // Takes the first variant that holds the publication, so the position is counted inside
        // that variant's publications only, not across all variants.
        val variantContainingPublication = variants
            .firstOrNull { variant ->
                variant.publications.any { it.publicationId == publicationId }
            }
        val positionInList = variantContainingPublication
            ?.publications
            ?.indexOfFirst { it.publicationId == publicationId }
            ?: run {
                // Only reached when no variant holds the publication. A matched variant always
                // yields an index of 0 or more, because the same predicate already matched.
                log("Expected $publicationId is not found. Position fallback to -1.")
                -1
            }

        // Converts to a 1-based position and keeps -1 for not found. For example, the third
        // publication (index 2) reports 3.
        return if (positionInList >= 0) positionInList + 1 else -1
    }
}
