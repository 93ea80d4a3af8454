package nl.pellatix.edition.ui.marketingposition.analytics

import android.os.Bundle

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.common.extensions.toBundle
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate

import unnamed.newTemptationEvent

class TemptationAnalyticsDelegateImpl(
    val analyticsDispatcher: AnalyticsDispatcher,
) : TemptationAnalyticsDelegate {

    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
        // map is used only for its side effects; every map in the array becomes one dispatched
        // event, in order.
        analyticsEvent.map { it.toBundle() }
            .map(::onEvent)
    }

    private fun onEvent(eventData: Bundle) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Tracking Temptation event: '$eventData'.", null, TolbaakenLogLevel.Debug)
        }
        // The two known keys are tried first, in insertion order, so "temptation_view" wins when
        // both are present.
        val eventDataKeys = mutableSetOf(
            "temptation_view",
            "temptation_click",
        ).apply {
            // If there is only a single key, add it.
            if (eventData.size() == 1) {
                add(eventData.keySet().first())
            }
        }

        withEventDataKeys(eventDataKeys, eventData) { eventName, rawData ->
            analyticsDispatcher.newTemptationEvent(eventName, rawData)
        }
    }

    // Passes the first key holding a JSON string, with that JSON parsed into a bundle;
    // otherwise passes the whole bundle under unknownKey.
    private fun withEventDataKeys(
        keys: Set<String>,
        eventData: Bundle,
        unknownKey: String = "temptation_unknown",
        handler: (eventName: String, rawData: Bundle) -> Unit,
    ) {
        for (key in keys) {
            if (eventData.containsKey(key)) {
                // A key whose value is not a String yields null here and is skipped, so the search
                // moves on to the next key.
                eventData.getString(key)?.let { jsonRawData ->
                    handler(key, jsonStringToBundle(jsonRawData))
                    return
                }
            }
        }

        // Reached when no key held a string; the unparsed bundle is sent as is.
        handler(unknownKey, eventData)
    }

    private fun jsonStringToBundle(string: String): Bundle =
        PageRenderingParser.mapAnyAnyAdapter.fromJson(string)?.toBundle() ?: Bundle()
}
