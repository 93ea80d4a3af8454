package nl.pellatix.edition.identity.utils

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.Lazy

import javax.inject.Inject

import net.pellatix.pipoidcsdk.service.AnalyticsDelegate

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher

import unnamed.newPlainEvent

class AuthAnalyticsDelegate @Inject constructor(
    lazyAnalyticsDispatcher: Lazy<AnalyticsDispatcher>
) : AnalyticsDelegate {

    /**
     * The dispatcher is resolved only on the first dispatched event, so constructing this delegate
     * never builds the dispatcher, and events that are all filtered out never build it either.
     */
    private val analyticsDispatcher by lazy { lazyAnalyticsDispatcher.get() }

    override fun onAnalyticsEvent(analyticsEvent: List<Map<String, Map<String, String>>>) {
        // Every raw event is logged when a logger is installed, including ones the filters below
        // drop.
        analyticsEvent.forEach {
            val logger = Tolbaaken.logger
            if (logger != null) {
                Tolbaaken.log(logger, null, "AuthAnalytics:\n$it", null, TolbaakenLogLevel.Debug)
            }
        }
        // Only events carrying a non-empty "identity" entry are sent, but every inner map of such
        // an event is sent under the "identity" name. For example, an event with "identity" and
        // "page" entries yields two dispatches.
        analyticsEvent
            .filter { it.isNotEmpty() }
            .filter { payload -> payload.any { (key, value) -> key == "identity" && value.isNotEmpty() } }
            .flatMap { it.values }
            .forEach { payload -> analyticsDispatcher.newPlainEvent("identity", payload) }
    }

    companion object
}
