package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Exposes the value of a variable to be used as a referenced variable within TMS.
 */
@Keep
class IsGamblingAdvertisementConsentGiven: CustomVariableProvider {
    companion object {
        /**
         * Null means no source has been set. Reads then report "false".
         */
        var gamblingConsentGivenSource: (() -> Boolean?)? = null
            set(hasConsent) = synchronized(IsGamblingAdvertisementConsentGiven::class.java) {
                field = hasConsent
            }
    }

    /**
     * Only a source returning true yields "true". A null source, null or false all give "false",
     * under the setter's lock.
     */
    override fun getValue(map: Map<String, Any>): String = synchronized(IsGamblingAdvertisementConsentGiven::class.java) {
        (gamblingConsentGivenSource?.invoke() == true).toString()
    }
}
