package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics

import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope

/**
 * Write side of the factory; values set here show up in every later default bundle.
 */
interface MutableEventFactory : EventFactory {
    fun setLoggedIn(loggedIn: Boolean)
    fun setUserTrackingId(userTrackingId: String?)
    fun setAnalyticsScope(analyticsScope: AnalyticsScope)
}
