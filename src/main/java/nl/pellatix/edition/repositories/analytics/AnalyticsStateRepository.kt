package nl.pellatix.edition.repositories.analytics

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope

/**
 * The AnalyticsStateRepository holds the global state of the app analytics.
 *
 * Some of the state is injected from other repositories.
 */
interface AnalyticsStateRepository {
    /**
     * Returns EventFactory that stores the global analytics scope.
     */
    fun eventFactory(): EventFactory

    /**
     * Sets the given scope as the current analytics scope.
     */
    fun switchToTrackingScope(scope: AnalyticsScope)
}
