package nl.pellatix.edition.feature.component.tracking.domain

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.common.annotation.IsDebugBuild
import nl.pellatix.edition.feature.component.tracking.model.TrackingScopeState
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

class TrackingDelegateImpl @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    @IsDebugBuild
    private val isDebugBuild: Boolean,
) : TrackingDelegate {

    /**
     * Starts empty, so scoped tracking fails until setScope is called.
     */
    private val _scopeState: MutableStateFlow<TrackingScopeState> =
        MutableStateFlow(TrackingScopeState.Empty)

    val scopeState: StateFlow<TrackingScopeState> = _scopeState

    override fun isScoped(): Boolean = scopeState.value is TrackingScopeState.Scoped

    override fun setScope(scope: FirebaseTrackingEvent) {
        _scopeState.value = TrackingScopeState.Scoped(scope)
    }

    override fun updateScope(key: String, value: String) {
        val currentState = scopeState.value
        if (currentState is TrackingScopeState.Scoped) {
            // Mutates the scope object in place, so the StateFlow does not emit a new value for
            // this change.
            currentState.scope.appendOrOverride(
                FirebaseTrackingEvent(key to value),
            )
        }
    }

    private fun trackWithScope(trackingEvent: FirebaseTrackingEvent) {
        val currentState = scopeState.value
        val scope = (currentState as? TrackingScopeState.Scoped)?.scope

        if (scope != null) {
            // The scope bundle is prepended, so the event's own keys come after the scope's.
            analyticsDispatcher.track(trackingEvent.prependBundle(scope))
        } else {
            Tolbaaken.error { "Tracking scope is required" }
            // Debug builds throw so a missing scope is noticed early; release builds only log and
            // drop the event.
            if (isDebugBuild) {
                throw TrackingScopeRequiredError()
            }
        }
    }

    class TrackingScopeRequiredError : Exception("Tracking scope is required with this")

    /**
     * Tracks the given event. If the event is a FirebaseTrackingEvent and requiredScope is true, the event
     * is tracked with the scope. If the scope is not set, an error is logged and the event is not tracked.
     */
    override fun track(trackingEvent: TrackingEvent, requiredScope: Boolean) {
        /**
         * Only FirebaseTrackingEvent supports scopes; every other event goes straight to the
         * dispatcher.
         */
        when (trackingEvent) {
            is FirebaseTrackingEvent -> {
                if (requiredScope) {
                    trackWithScope(trackingEvent)
                } else if (!requiredScope) {
                    analyticsDispatcher.track(trackingEvent)
                }
            }

            else -> analyticsDispatcher.track(trackingEvent)
        }
    }
}
