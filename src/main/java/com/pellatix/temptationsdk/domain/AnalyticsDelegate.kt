package com.pellatix.temptationsdk.domain

/**
 * Receives the analytics events of a pay wall; a single event is handed on as an array of one.
 */
interface AnalyticsDelegate {
    fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>)

    fun onAnalyticsEvent(analyticsEvent: Map<String, Any>) = onAnalyticsEvent(arrayOf(analyticsEvent))
}
