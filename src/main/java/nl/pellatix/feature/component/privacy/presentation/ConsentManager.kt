package nl.pellatix.feature.component.privacy.presentation

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.Consent
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose

/**
 * Exposes consent state and strings that the extension functions register as lazily read sources.
 */
interface ConsentManager {

    val consent: Consent
    val consentId: String
    val dpgConsentString: String
    val tcString: String
    val libraryVersion: String

    fun isCustomPurposeAllowed(purpose: CustomPurpose): Boolean
    fun getTrackingConsents(): Map<String, Boolean>

    /**
     * Both suspend and need an Activity, so call them from a coroutine with a live activity.
     */
    suspend fun refreshConsent(activity: Activity)
    suspend fun resurfaceConsent(activity: Activity)
    fun resetForTesting()
}
