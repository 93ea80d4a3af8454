package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Exposes the value of the functional consent to be used as a referenced variable within TMS.
 */
@Keep
class IsFunctionalConsentGiven: CustomVariableProvider {
    companion object {
        /**
         * Null means no source has been set. Reads then report "false".
         */
        var functionalConsentGivenSource: (() -> Boolean?)? = null
            set(hasConsent) = synchronized(IsFunctionalConsentGiven::class.java) {
                field = hasConsent
            }
    }

    /**
     * Only a source returning true yields "true". A null source, null or false all give "false",
     * under the setter's lock.
     */
    override fun getValue(map: Map<String, Any>): String = synchronized(IsFunctionalConsentGiven::class.java) {
        (functionalConsentGivenSource?.invoke() == true).toString()
    }
}
