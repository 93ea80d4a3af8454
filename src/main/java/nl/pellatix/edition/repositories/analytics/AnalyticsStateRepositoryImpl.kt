package nl.pellatix.edition.repositories.analytics

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.MutableEventFactory
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase

class AnalyticsStateRepositoryImpl @Inject constructor(
    @AppScope private val appScope: CoroutineScope,
    private val eventFactory: MutableEventFactory,

    private val getUserIdUseCase: GetUserIdUseCase,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
) : AnalyticsStateRepository {

    /**
     * A null scope is replaced by a fresh "other" scope, so the factory never holds null.
     */
    private fun dispatchAnalyticsScope(value: AnalyticsScope?) {
        eventFactory.setAnalyticsScope(value ?: AnalyticsScope.newOtherScope())
    }

    init {
        // Runs for the lifetime of the app scope and keeps the user fields in step with every
        // later login change.
        appScope.launch {
            observeIsLoggedInStateUseCase().collect {
                onAuthorizationChanged(it)
            }
        }
    }

    /**
     * Each login change launches its own coroutine, so two quick changes can finish out of order
     * and leave the older user id and flag in place.
     */
    private fun onAuthorizationChanged(isLoggedIn: Boolean) {
        // The user id is fetched again on every change, so it matches the account that is logged
        // in at that moment.
        appScope.launch {
            val id = getUserIdUseCase()
            eventFactory.setUserTrackingId(id)
            eventFactory.setLoggedIn(isLoggedIn)
        }
    }

    override fun switchToTrackingScope(scope: AnalyticsScope) {
        dispatchAnalyticsScope(scope)
    }

    override fun eventFactory(): EventFactory = eventFactory
}
