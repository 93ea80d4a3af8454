package net.pellatix.pipoidcsdk.service

/**
 * Receives the SDK's analytics events, each a map of event names to their properties.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: List<Map<String, Map<String, String>>>)
}
