/*
 * AnalyticsDelegate that drops every event batch, for use where a delegate is required but none is
 * wanted.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * Ignores every analytics event.
 */
class DummyAnalyticsDelegate : AnalyticsDelegate {
    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
    }
}
