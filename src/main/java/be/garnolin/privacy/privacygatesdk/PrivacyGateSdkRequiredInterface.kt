package be.garnolin.privacy.privacygatesdk

import android.app.Activity

interface PrivacyGateSdkRequiredInterface {
    /**
     * Suspends until the integrator's login flow finishes on the given activity.
     */
    suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult

    fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>)
}
