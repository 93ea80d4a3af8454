package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.gson.Gson

internal class PgAnalyticsHandler(private val onAnalyticsEventReceived: (eventType: String, metadata: Map<String, String>) -> Unit) {

    @JavascriptInterface
    fun postMessage(value: String) {
        try {
            // A new Gson instance is created for each message; malformed JSON throws and is caught
            // below.
            val privacyGateAnalyticsEvent = Gson().fromJson(
                value,
                PrivacyGateAnalyticsEvent::class.java
            )

            // If the JSON lacks these fields, Gson can leave them null despite the non-null types,
            // and the resulting exception also lands in the catch.
            onAnalyticsEventReceived(privacyGateAnalyticsEvent.event, privacyGateAnalyticsEvent.privacy)
        } catch (e: Exception) {
            // Catches everything, so a bad message from the page only logs and never propagates.
            Log.e("PRIVACY_GATE_SDK", "Error when sending analytics to platform: ${e.message}, ${e.stackTrace}", e)
        }
    }
}
